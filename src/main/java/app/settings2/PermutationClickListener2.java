/*
 * Reacts to taps on a PermutationView, either by reporting its excelButton to the registered
 * callback or by showing the loss tip in a BaseDialog built on the view's context.
 */
package app.settings2;

import android.view.View;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.PermutationView;

import app.dialog2.BaseDialog;
import app.excel.ResourceHelper;
import app.permutation.CalculateClickListener;

public final class PermutationClickListener2 implements View.OnClickListener {
    // 0 forwards the button click to the callback, anything else shows the loss tip.
    public final int kind;
    public final PermutationView permutationView;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PermutationView permutationView = this.permutationView;
                // A null view throws NullPointerException at this field read.
                PermutationView.PermutationCallback callback = permutationView.callback;
                // With no callback set the click does nothing; when one is set it must be a
                // CalculateClickListener, since the cast below throws ClassCastException for any
                // other PermutationCallback.
                if (callback != null) {
                    int id = permutationView.excelButton.getId();
                    ((CalculateClickListener) callback).onSettingClicked(id);
                }
                break;
            }
            default: {
                PermutationView permutationViewa = this.permutationView;
                // Uses the same loss title and tip strings as kind 1 of OptimizeCheckListener.
                int titleStringId2 = R.string.loss;
                int messageStringId2 = R.string.loss_tip;
                BaseDialog dialog = new BaseDialog(permutationViewa.getContext());
                dialog.init();
                dialog.setTitleHtml(ResourceHelper.getString2(titleStringId2));
                dialog.setMessage(ResourceHelper.getString2(messageStringId2));
                dialog.show();
                break;
            }
        }
    }

    public PermutationClickListener2(PermutationView permutationView, int kind) {
        this.kind = kind;
        this.permutationView = permutationView;
    }
}
