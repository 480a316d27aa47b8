/*
 * Flips PatternSettings.nineView on each click, saves the new value as nine_view, and shows the
 * changed_restart toast.
 */
package app.nine;

import app.util.DensityUtils;
import android.view.View;

import com.pritaria.jalnovia.global.R;

import app.display.AppSettings;
import app.excel.PatternSettings;


/**
 * 网格视图切换监听器
 *
 * 功能作用：切换网格视图设置并保存，提示重启后生效
 */
public final class NineViewToggleListener implements View.OnClickListener {

    public NineViewToggleListener() {
    }

    @Override
    public final void onClick(View view) {
        // The in-memory flag and the stored value are set together so they stay equal.
        boolean nextState = !PatternSettings.nineView;
        PatternSettings.nineView = nextState;
        AppSettings.getInstance().putBoolean("nine_view", nextState);
        DensityUtils.showToast(R.string.changed_restart);
    }
}
