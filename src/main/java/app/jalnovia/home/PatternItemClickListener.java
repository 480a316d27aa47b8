/*
 * Serves two roles for the home fragment. As a list item click listener, it opens ArcStub17 for
 * the tapped pattern's id and logs a "dimen" analytics event. As the "watch" button callback of
 * the tutorial prompt, it records that choice and opens ComputeActivity.
 */
package app.jalnovia.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import app.model.PatternItem;

import app.settings.ComputeActivity;

import app.excel.PrefsHelper;

import app.dialog2.BaseDialog;
import app.dialog2.DialogButtonCallback;

import app.stubs.ArcStub17;

public final class PatternItemClickListener implements BaseQuickAdapter.OnItemClickListener, DialogButtonCallback {
    public final HomeFragment s;

    public PatternItemClickListener(HomeFragment s) {
        this.s = s;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter item at the clicked position is cast to PatternItem, so the list must hold
        // only PatternItem entries.
        PatternItem item = (PatternItem) adapter.getData().get(position);

        Activity activity = s.getActivity();
        Intent intent = new Intent(activity, ArcStub17.class);
        // The target activity receives the pattern id under the key "a".
        intent.putExtra("a", item.patternId);
        activity.startActivity(intent);

        String patternName = item.name;
        Context currentContext = s.getContext();
        // The event carries the tapped pattern's name under the key "pattern".
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("pattern", patternName);
        if (!parameter.isEmpty()) {
            MobclickAgent.onEvent(currentContext, "dimen", parameter);
        } else {
            MobclickAgent.onEvent(currentContext, "dimen");
        }
    }

    @Override
    public boolean onButtonClick(BaseDialog baseDialog, View view) {
        // Clearing GUIDE_CALCULATE_DIALOG stops the prompt from showing again. GUIDE_CALCULATE
        // true records that the user chose to watch the tutorial.
        PrefsHelper.writeBoolean("GUIDE_CALCULATE_DIALOG", false);
        PrefsHelper.writeBoolean("GUIDE_CALCULATE", true);

        ComputeActivity.start(s.getActivity(), null);

        return false;
    }
}
