/*
 * Routes clicks from controls on a SettingView to one of three behaviours chosen by kind: a
 * confirmation dialog for resetting settings, an informational BaseDialog with a title and
 * message, or forwarding a cached Button's id to the view's callback. Kind 0 is the reset prompt,
 * kinds 1 to 5 are tips, and 6 to 10 plus every other value forward a button. Dialogs are built on
 * the view's context and follow construct, init, configure, show; forwarding reads the callback at
 * click time and skips the call when it is null.
 */
package app.settings2;

import android.view.View;
import android.widget.Button;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.SettingView;

import kotlin.jvm.internal.Intrinsics;
import app.dialog2.BaseDialog;
import app.excel.ResourceHelper;
import app.ui2.ActionHandler;

public final class SettingActionClickListener implements View.OnClickListener {
    // Selects which tip dialog or settings button this listener serves.
    public final int kind;
    public final SettingView settingView;

    @Override
    public final void onClick(View view) {
        // Kind is fixed at construction, so one listener instance always performs the same action;
        // cases 6 to 10 and default differ only in which button id they forward.
        switch (kind) {
            case 0: {
                SettingView viewa = settingView;
                // checkNotNull throws NullPointerException when the stored view is null, so no
                // dialog or callback is reached in that case.
                Intrinsics.checkNotNull(viewa, "this$0");
                int titleStringId2 = R.string.reset_setting;
                int leftStringId2 = R.string.cancel;
                int rightStringId2 = R.string.yes;
                BaseDialog dialog = new BaseDialog(viewa.getContext());
                // init is called before any setter in every dialog branch, and show last, so
                // content is in place before the dialog appears.
                dialog.init();
                dialog.setTitleHtml(ResourceHelper.getString2(titleStringId2));
                // Cancel is given no handler of its own, so only the yes button triggers work.
                dialog.setNegativeButton(ResourceHelper.getString2(leftStringId2), null);
                // Whatever confirming does lives in the ActionHandler built with this view and 17,
                // and it runs only when yes is pressed, not when the dialog opens.
                dialog.setPositiveButtonWithCallback(ResourceHelper.getString2(rightStringId2), new ActionHandler(viewa, 17));
                dialog.show();
                break;
            }
            case 1: {
                SettingView viewb = settingView;
                Intrinsics.checkNotNull(viewb, "this$0");
                int titleStringId3 = R.string.four_five_item;
                int messageStringId3 = R.string.formula_ff_tip;
                BaseDialog dialogb = new BaseDialog(viewb.getContext());
                dialogb.init();
                dialogb.setTitleHtml(ResourceHelper.getString2(titleStringId3));
                dialogb.setMessage(ResourceHelper.getString2(messageStringId3));
                dialogb.show();
                break;
            }
            case 2: {
                SettingView viewc = settingView;
                Intrinsics.checkNotNull(viewc, "this$0");
                int titleStringId4 = R.string.blank_left;
                int messageStringId4 = R.string.blank_left_tip;
                BaseDialog dialogc = new BaseDialog(viewc.getContext());
                dialogc.init();
                dialogc.setTitleHtml(ResourceHelper.getString2(titleStringId4));
                dialogc.setMessage(ResourceHelper.getString2(messageStringId4));
                dialogc.show();
                break;
            }
            case 3: {
                SettingView viewd = settingView;
                Intrinsics.checkNotNull(viewd, "this$0");
                int titleStringId5 = R.string.blank_recycle;
                int messageStringId5 = R.string.blank_recycle_tip;
                BaseDialog dialogd = new BaseDialog(viewd.getContext());
                dialogd.init();
                dialogd.setTitleHtml(ResourceHelper.getString2(titleStringId5));
                dialogd.setMessage(ResourceHelper.getString2(messageStringId5));
                dialogd.show();
                break;
            }
            case 4: {
                SettingView viewe = settingView;
                Intrinsics.checkNotNull(viewe, "this$0");
                int titleStringId6 = R.string.category_limit;
                int messageStringId6 = R.string.category_limit_msg;
                BaseDialog dialogi = new BaseDialog(viewe.getContext());
                dialogi.init();
                dialogi.setTitleHtml(ResourceHelper.getString2(titleStringId6));
                dialogi.setMessage(ResourceHelper.getString2(messageStringId6));
                dialogi.show();
                break;
            }
            case 5: {
                SettingView viewf = settingView;
                Intrinsics.checkNotNull(viewf, "this$0");
                int titleStringId7 = R.string.easy_mode;
                int messageStringId7 = R.string.easy_mode_msg;
                BaseDialog dialogj = new BaseDialog(viewf.getContext());
                dialogj.init();
                dialogj.setTitleHtml(ResourceHelper.getString2(titleStringId7));
                dialogj.setMessage(ResourceHelper.getString2(messageStringId7));
                dialogj.show();
                break;
            }
            case 6: {
                SettingView viewg = settingView;
                Intrinsics.checkNotNull(viewg, "this$0");
                // Read at click time; if no callback is registered the click is dropped silently.
                SettingView.SettingCallback callbackg = viewg.callback;
                if (callbackg != null) {
                    // The view found under setting_excel must be a Button or the cast throws
                    // ClassCastException; its id is what the callback receives.
                    callbackg.onSettingChanged(((Button) viewg.findCachedView(R.id.setting_excel)).getId());
                }
                break;
            }
            case 7: {
                SettingView viewh = settingView;
                Intrinsics.checkNotNull(viewh, "this$0");
                SettingView.SettingCallback callbackh = viewh.callback;
                if (callbackh != null) {
                    callbackh.onSettingChanged(((Button) viewh.findCachedView(R.id.setting_print_formula)).getId());
                }
                break;
            }
            case 8: {
                SettingView viewi = settingView;
                Intrinsics.checkNotNull(viewi, "this$0");
                SettingView.SettingCallback callbacki = viewi.callback;
                if (callbacki != null) {
                    callbacki.onSettingChanged(((Button) viewi.findCachedView(R.id.setting_excel_pattern)).getId());
                }
                break;
            }
            case 9: {
                SettingView viewj = settingView;
                Intrinsics.checkNotNull(viewj, "this$0");
                SettingView.SettingCallback callbackj = viewj.callback;
                if (callbackj != null) {
                    callbackj.onSettingChanged(((Button) viewj.findCachedView(R.id.setting_better)).getId());
                }
                break;
            }
            case 10: {
                // Names repeat case 9's, which compiles because each case body is its own block
                // scope.
                SettingView viewj = settingView;
                Intrinsics.checkNotNull(viewj, "this$0");
                SettingView.SettingCallback callbackj = viewj.callback;
                if (callbackj != null) {
                    callbackj.onSettingChanged(((Button) viewj.findCachedView(R.id.setting_goon)).getId());
                }
                break;
            }
            // Kinds 11 and above and all negative values land here and forward the setting_joint
            // button.
            default: {
                SettingView viewk = settingView;
                Intrinsics.checkNotNull(viewk, "this$0");
                SettingView.SettingCallback callbackk = viewk.callback;
                if (callbackk != null) {
                    callbackk.onSettingChanged(((Button) viewk.findCachedView(R.id.setting_joint)).getId());
                }
                break;
            }
        }
    }

    /**
     * Arguments come in view-then-kind order but are stored kind first; neither is validated, so
     * any int is accepted and unmatched ones fall to the default branch.
     */
    public SettingActionClickListener(SettingView settingView, int kind) {
        this.kind = kind;
        this.settingView = settingView;
    }
}
