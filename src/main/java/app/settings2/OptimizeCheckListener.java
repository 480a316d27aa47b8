/*
 * Handles clicks for tip icons and buttons on a SettingView, with kind fixed at construction
 * picking the behaviour. Kinds 0 to 5 open a BaseDialog whose title is set through setTitleHtml;
 * five of them use a message string and kind 2 uses an inflated layout as its body. Kinds 6, 7, 8
 * and every other value instead look up a Button in the view's cache and pass its id to the view's
 * callback, doing nothing when no callback is set. Many controls share this one class, so each
 * must be registered with its own kind.
 */
package app.settings2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.SettingView;

import kotlin.jvm.internal.Intrinsics;
import app.dialog2.BaseDialog;
import app.excel.ResourceHelper;

public final class OptimizeCheckListener implements View.OnClickListener {
    // Selects which tip dialog or settings button this listener serves.
    public final int kind;
    public final SettingView settingView;

    @Override
    public final void onClick(View view) {
        // Each dialog branch keeps the same order: construct with the view's context, call init,
        // set the content, then show.
        switch (kind) {
            case 0: {
                SettingView viewa = settingView;
                // checkNotNull throws NullPointerException if the stored view is null, so a
                // listener built with null fails here on click.
                Intrinsics.checkNotNull(viewa, "this$0");
                int titleStringId2 = R.string.formula_simple_mode;
                int messageStringId2 = R.string.formula_simple_mode_tip;
                BaseDialog dialog = new BaseDialog(viewa.getContext());
                dialog.init();
                dialog.setTitleHtml(ResourceHelper.getString2(titleStringId2));
                dialog.setMessage(ResourceHelper.getString2(messageStringId2));
                dialog.show();
                break;
            }
            case 1: {
                SettingView viewb = settingView;
                Intrinsics.checkNotNull(viewb, "this$0");
                int titleStringId3 = R.string.loss;
                int messageStringId3 = R.string.loss_tip;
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
                int titleStringId4 = R.string.fourtyfive_title;
                // Despite its name this variable holds a layout resource, not a string, because
                // this tip's body is a custom view rather than plain text.
                int messageStringId4 = R.layout.four_five_tip;
                // Inflated with no parent each time the listener fires, so every click gets a
                // fresh view instance for its own dialog.
                View layout4 = LayoutInflater.from(viewc.getContext()).inflate(messageStringId4, null);
                BaseDialog dialogc = new BaseDialog(viewc.getContext());
                dialogc.init();
                dialogc.setTitleHtml(ResourceHelper.getString2(titleStringId4));
                dialogc.setCustomView(layout4);
                dialogc.show();
                break;
            }
            case 3: {
                SettingView viewd = settingView;
                Intrinsics.checkNotNull(viewd, "this$0");
                int titleStringId5 = R.string.count_limit;
                int messageStringId5 = R.string.count_limit_msg;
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
                BaseDialog dialog = new BaseDialog(viewe.getContext());
                dialog.init();
                dialog.setTitleHtml(ResourceHelper.getString2(R.string.least_limit));
                dialog.setMessage(ResourceHelper.getString2(R.string.least_limit_msg));
                dialog.show();
                break;
            }
            case 5: {
                SettingView viewf = settingView;
                Intrinsics.checkNotNull(viewf, "this$0");
                int titleStringId7 = R.string.simple_model_formula;
                int messageStringId7 = R.string.simple_model_formula_msg;
                BaseDialog dialogf = new BaseDialog(viewf.getContext());
                dialogf.init();
                dialogf.setTitleHtml(ResourceHelper.getString2(titleStringId7));
                dialogf.setMessage(ResourceHelper.getString2(messageStringId7));
                dialogf.show();
                break;
            }
            case 6: {
                SettingView viewg = settingView;
                Intrinsics.checkNotNull(viewg, "this$0");
                // The callback is read at click time, so one set or cleared after this listener
                // was attached is still honoured; when it is null the click is ignored.
                SettingView.SettingCallback callbackg = viewg.callback;
                if (callbackg != null) {
                    // The cached view must be a Button or the cast throws ClassCastException; its
                    // id tells the callback which button was pressed.
                    callbackg.onSettingChanged(((Button) viewg.findCachedView(R.id.setting_print)).getId());
                }
                break;
            }
            case 7: {
                SettingView viewh = settingView;
                Intrinsics.checkNotNull(viewh, "this$0");
                SettingView.SettingCallback callbackh = viewh.callback;
                if (callbackh != null) {
                    callbackh.onSettingChanged(((Button) viewh.findCachedView(R.id.label_design)).getId());
                }
                break;
            }
            case 8: {
                SettingView viewi = settingView;
                Intrinsics.checkNotNull(viewi, "this$0");
                SettingView.SettingCallback callbacki = viewi.callback;
                if (callbacki != null) {
                    callbacki.onSettingChanged(((Button) viewi.findCachedView(R.id.setting_common)).getId());
                }
                break;
            }
            // Reached for 9 and any value outside 0 to 8, including negatives, which all forward
            // the setting_best button.
            default: {
                SettingView viewj = settingView;
                Intrinsics.checkNotNull(viewj, "this$0");
                SettingView.SettingCallback callbackj = viewj.callback;
                if (callbackj != null) {
                    callbackj.onSettingChanged(((Button) viewj.findCachedView(R.id.setting_best)).getId());
                }
                break;
            }
        }
    }

    public OptimizeCheckListener(SettingView settingView, int kind) {
        this.kind = kind;
        this.settingView = settingView;
    }
}
