/*
 * Handles two kinds of user choice on the pattern screen. A tap on an item's update child view
 * opens an options dialog with update and delete. The layout mode chosen by the user is stored in
 * PatternSettings, and the activity's list is rebuilt to match.
 */
package app.pattern;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritaria.jalnovia.global.R;

import app.dialog.OptionsDialog;
import app.display.AppSettings;
import app.excel.PatternSettings;
import app.excel.ResourceHelper;
import app.material.CallbackHandler;

public final class PatternChildClickListener implements BaseQuickAdapter.OnItemChildClickListener, OptionsDialog.OptionListener {
  public final PatternActivity2 activity;

  public PatternChildClickListener(PatternActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    PatternActivity2 activity=this.activity;
    int eventId = view.getId();
    // Only the update child view opens the dialog. CallbackHandler gets the item's position so it
    // can act on that row.
    if (eventId == R.id.update) {
      String[] items = {ResourceHelper.getString2(R.string.update), ResourceHelper.getString2(R.string.delete)};
      OptionsDialog<String> dialog = new OptionsDialog<>(activity, items);
      dialog.setListener(new CallbackHandler(position, 1, activity));
      dialog.show(view);
    }
  }
  @Override
  public void onModeSelected(int mode) {
    PatternActivity2 activity=this.activity;
    if (mode == 0) {
      PatternSettings.setPatternBig(false);
      PatternSettings.patternNine = false;
      AppSettings.getInstance().putBoolean("PATTERN_NINE", PatternSettings.patternNine);
    } else if (mode == 1) {
      PatternSettings.setPatternBig(true);
      PatternSettings.patternNine = false;
      AppSettings.getInstance().putBoolean("PATTERN_NINE", PatternSettings.patternNine);
    } else if (mode == 2) {
      PatternSettings.setPatternBig(false);
      PatternSettings.patternNine = true;
      AppSettings.getInstance().putBoolean("PATTERN_NINE", PatternSettings.patternNine);
    }
    // setupList replaces the adapter, so bindListeners must follow to reattach the click
    // listeners.
    activity.setupList();
    activity.bindListeners();
  }
}
