/*
 * Handles taps on pattern rows and picks of the list layout. A row tap returns the chosen item to
 * the caller and closes the activity. A layout pick updates PatternSettings, rebuilds the adapter
 * and attaches fresh listeners to it.
 */
package app.pattern;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.dispatch.EventRouter;
import app.display.AppSettings;
import app.excel.PatternSettings;
import app.model.ProductInfo;

import app.dialog.OptionsDialog;

/**
 * Pattern item click listener
 */
public final class PatternItemClickListener implements BaseQuickAdapter.OnItemClickListener,
        OptionsDialog.OptionListener {

    public final PatternActivity activity;

    public PatternItemClickListener(PatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // The tapped ProductInfo goes back under vas with result code 1555.
        intent.putExtra("vas", (ProductInfo) adapter.getData().get(position));
        activity.setResult(1555, intent);
        activity.finish();
    }

    @Override
    public final void onModeSelected(int mode) {
        PatternActivity self = activity;
        switch (mode) {
            // Mode 0 is the plain list, 1 the big list and 2 the nine grid; this method writes
            // only the nine flag directly, as PATTERN_NINE.
            case 0:
                PatternSettings.setPatternBig(false);
                PatternSettings.patternNine = false;
                AppSettings.getInstance().putBoolean("PATTERN_NINE", false);
                break;
            case 1:
                PatternSettings.setPatternBig(true);
                PatternSettings.patternNine = false;
                AppSettings.getInstance().putBoolean("PATTERN_NINE", false);
                break;
            case 2:
                PatternSettings.setPatternBig(false);
                PatternSettings.patternNine = true;
                AppSettings.getInstance().putBoolean("PATTERN_NINE", true);
                break;
            // An unknown mode changes no setting but still rebuilds and reloads the list.
            default:
                break;
        }
        self.setupAdapter();
        self.adapter.setOnItemClickListener(
                new PatternItemClickListener(self));
        self.adapter.setOnItemChildClickListener(
                new EventRouter(self, 15));
    }
}
