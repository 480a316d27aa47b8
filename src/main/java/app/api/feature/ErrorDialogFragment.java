/*
 * A framework DialogFragment that shows the dialog placed in its public dialog field, or, when
 * none is set, turns off dialog display and returns a blank alert dialog built once from the host
 * activity. Cancel events go to the optional cancelListener.
 */
package app.api.feature;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

public final class ErrorDialogFragment extends DialogFragment {
   public Dialog dialog = null;
   public DialogInterface.OnCancelListener cancelListener = null;
   public AlertDialog alertDialog = null;

   @Override
   public final void onCancel(DialogInterface dialogInterface) {
      if (this.cancelListener != null) {
         this.cancelListener.onCancel(dialogInterface);
      }
   }

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      Dialog result = this.dialog;
      if (result == null) {
         // With no supplied dialog the fragment is not shown as a dialog, so the blank alert
         // dialog only serves as a return value.
         this.setShowsDialog(false);
         if (this.alertDialog == null) {
            Activity activity = this.getActivity();
            // Throws if the fragment is not attached to an activity.
            Preconditions.checkNotNull(activity);
            this.alertDialog = new android.app.AlertDialog.Builder(activity).create();
         }
         result = this.alertDialog;
      }

      return result;
   }

   @Override
   public final void show(FragmentManager manager, String tag) {
      super.show(manager, tag);
   }
}
