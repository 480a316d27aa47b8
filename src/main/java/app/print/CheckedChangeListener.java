/*
 * Handles a switch toggle for one of two owners chosen by kind: kind 0 pushes the new state into
 * the print settings view model, and any other kind treats the owner as a payment screen and opens
 * its agreement page once.
 */
package app.print;

import android.widget.CompoundButton;

import app.activity.WebActivity;
import app.pay.PayActivity;

import kotlin.jvm.internal.Intrinsics;

// 开关状态变化监听器，按 kind 分派
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;

    public final Object owner;

    public CheckedChangeListener(Object owner, int kind) {
        super();

        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            case 0:
                // The owner's type must match kind, since a mismatched pairing fails here with
                // ClassCastException.
                PrintSettingsFragment printSettingsFragment = (PrintSettingsFragment) owner;
                int printSettingsFragmentDEFAULT_INDEX = PrintSettingsFragment.DEFAULT_INDEX;

                Intrinsics.checkNotNullParameter(printSettingsFragment, "this$0");
                printSettingsFragment.getViewModel().showTotal.setValue(isChecked);
                return;
            default:
                PayActivity payActivity = (PayActivity) owner;
                // isAgreed is set before the page opens, so later toggles, whether on or off,
                // never open it again; isChecked plays no part in this branch.
                if (!payActivity.isAgreed) {
                    payActivity.isAgreed = true;
                    WebActivity.startActivityIfResolvable(payActivity, "https://www.vendor.example/master/doc/agreement.html");
                }
        }
    }
}
