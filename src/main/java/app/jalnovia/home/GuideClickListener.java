/*
 * One click listener for the home screen, whose action is chosen by the code k given at
 * construction. Code 0 launches GlassMainActivity with true. Code 1 either asks whether to watch
 * the tutorial or goes straight to ComputeActivity. Code 2 opens ArcStub32, and any other code
 * opens ArcStub06.
 */
package app.jalnovia.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pritaria.jalnovia.global.R;

import app.glass.GlassMainActivity;

import app.excel.ResourceHelper;
import app.excel.PrefsHelper;

import app.dialog2.BaseDialog;

import app.settings.ComputeActivity;

import app.stubs.ArcStub06;
import app.stubs.ArcStub32;

public final class GuideClickListener implements View.OnClickListener {
    public final int k;
    public final HomeFragment s;

    public GuideClickListener(HomeFragment s, int k) {
        this.k = k;
        this.s = s;
    }

    @Override
    public void onClick(View v) {
        switch(k) {
            case 0:
                GlassMainActivity.launch(s.getActivity(), null, true);
                break;
            case 1:
                // The GUIDE_CALCULATE_DIALOG flag defaults to true, so the prompt appears until
                // one of its buttons clears it. Both button handlers, in
                // PatternItemLongClickListener and PatternItemClickListener, write the flag false
                // and then start ComputeActivity.
                if(PrefsHelper.readBoolean("GUIDE_CALCULATE_DIALOG", true)) {
                    BaseDialog dialog = new BaseDialog(s.getActivity());
                    dialog.inflateViews();
                    dialog.setTitleHtml(ResourceHelper.getString2(R.string.warm_prompt));
                    dialog.setMessageHtml(ResourceHelper.getString2(R.string.watch_tutorial));
                    // Back and outside touches cannot dismiss the prompt, so the user has to pick
                    // one of the two buttons.
                    dialog.disableCancel();
                    dialog.dialog.setCanceledOnTouchOutside(false);
                    dialog.setNegativeButton(ResourceHelper.getString2(R.string.dont_watch), new PatternItemLongClickListener(s));
                    dialog.setPositiveButtonWithCallback(ResourceHelper.getString2(R.string.watch), new PatternItemClickListener(s));
                    dialog.show();
                } else {
                    ComputeActivity.start(s.getActivity(), null);
                }

                break;
            case 2: {
                Context context = s.getContext();
                context.startActivity(new Intent(context, ArcStub32.class));
                break;
            }
            // Every code other than 0, 1 and 2 ends up here.
            default: {
                Context context = s.getContext();
                context.startActivity(new Intent(context, ArcStub06.class));
                break;
            }
        }
    }
}
