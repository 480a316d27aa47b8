/*
 * Static wrappers for a broadcast receiver registration, a StaticLayout justification setting and
 * a set of autofill hints on a view structure node.
 */
package autofill;

import android.content.Context;
import android.content.IntentFilter;
import android.text.StaticLayout.Builder;
import android.view.ViewStructure;

import android.content.BroadcastReceiver;

public final class ViewApi {

    /**
     * The receiver is registered as exported, so matching broadcasts from other apps can reach it.
     */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // 2 is Context.RECEIVER_EXPORTED
        context.registerReceiver(receiver, filter, 2);
    }

    public static void setJustificationMode(Builder builder, int justificationMode) {
        builder.setJustificationMode(justificationMode);
    }

    /**
     * Each hint names the kind of data the node holds, such as a username or password.
     */
    public static void setAutofillHints(ViewStructure viewStructure, String[] autofillHints) {
        viewStructure.setAutofillHints(autofillHints);
    }
}
