/*
 * Shows an informational dialog when a tip control on a JointSettingView is tapped, with the text
 * chosen by kind. Both branches build a BaseDialog on the view's context, call init, set a message
 * from a string resource and show it, with no title or buttons.
 */
package app.settings2;

import android.view.View;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.JointSettingView;

import kotlin.jvm.internal.Intrinsics;
import app.dialog2.BaseDialog;
import app.excel.ResourceHelper;

public final class JointSettingTipClickListener implements View.OnClickListener {
    // 0 shows the loss description, anything else the count description.
    public final int kind;
    public final JointSettingView jointView;

    @Override
    public final void onClick(View view) {
        // Only 0 is matched exactly, so 1, -1 or any other value all lead to the count
        // description.
        switch (kind) {
            case 0: {
                JointSettingView jointView = this.jointView;
                // Kotlin's checkNotNull throws NullPointerException here if the stored view is
                // null, before any dialog is built.
                Intrinsics.checkNotNull(jointView, "this$0");
                BaseDialog dialog = new BaseDialog(jointView.getContext());
                dialog.init();
                dialog.setMessage(ResourceHelper.getString2(R.string.joint_loss_des));
                dialog.show();
                break;
            }
            default: {
                JointSettingView jointView2 = this.jointView;
                Intrinsics.checkNotNull(jointView2, "this$0");
                BaseDialog dialog2 = new BaseDialog(jointView2.getContext());
                dialog2.init();
                dialog2.setMessage(ResourceHelper.getString2(R.string.joint_count_des));
                dialog2.show();
                break;
            }
        }
    }

    public JointSettingTipClickListener(JointSettingView jointView, int kind) {
        this.kind = kind;
        this.jointView = jointView;
    }
}
