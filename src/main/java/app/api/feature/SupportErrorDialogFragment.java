/*
 * The androidx counterpart of ErrorDialogFragment. It returns a caller-supplied dialog, or turns
 * off dialog display and returns a blank alert dialog built once from the fragment's context, and
 * it passes cancel events to an optional listener.
 */
package app.api.feature;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.internal.Preconditions;

public class SupportErrorDialogFragment extends DialogFragment {
   public Dialog dialog = null;
   public DialogInterface.OnCancelListener cancelListener = null;
   /**
    * Cached so that repeated onCreateDialog calls reuse one placeholder.
    */
   public AlertDialog alertDialog = null;

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      // Returns the supplied dialog if set; otherwise stops showing as a dialog and returns an empty alert
      // dialog, created once and reused.
      Dialog result = this.dialog;
      if (result == null) {
         setShowsDialog(false);
         if (this.alertDialog == null) {
            Context context = this.getContext();
            // Throws if the fragment has no context, as before it is attached.
            Preconditions.checkNotNull(context);
            this.alertDialog = new android.app.AlertDialog.Builder(context).create();
         }
         result = this.alertDialog;
      }

      return result;
   }

   @Override
   public final void show(FragmentManager manager, String tag) {
      super.show(manager, tag);
   }

   @Override
   public final void onCancel(DialogInterface dialogInterface) {
      // Cancels are forwarded only once cancelListener has been set.
      if (this.cancelListener != null) {
         this.cancelListener.onCancel(dialogInterface);
      }
   }
}
