/*
 * Shows the nine-block settings page. It hides the recode view and the WPS checkbox and seeds both
 * checkboxes from whether their stored keys exist. It then wires the recode view to toggle the
 * nine view and each checkbox to a listener in mode 0.
 */
package app.nine;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pritaria.jalnovia.global.R;

import app.base.BaseActivity;

import app.excel.AppUtils;
import app.excel.ResourceHelper;

/**
 * Nine-block view activity.
 */
public class NineActivity extends BaseActivity {

    /**
     * Mode 0 picks the useWps and useOld branches of the checkbox listeners.
     */
    public final static int DEFAULT_DISPLAY = 0;

    public CheckBox wpsCheckBox;
    public TextView recodeView;
    public CheckBox oldSaveCheckBox;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_nine;
    }

    @Override
    public final String getPageTitle() {
        return ResourceHelper.getString2(R.string.nine_title);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.recodeView = (TextView) findViewById(R.id.recode);
        this.wpsCheckBox = (CheckBox) findViewById(R.id.user_wps);
        this.oldSaveCheckBox = (CheckBox) findViewById(R.id.user_old_save);
        this.recodeView.setVisibility(View.GONE);
        this.wpsCheckBox.setVisibility(View.GONE);
        this.recodeView.setOnClickListener(new NineViewToggleListener());
        // Each checkbox is set before its listener is attached, so the initial state does not
        // write the key back.
        this.wpsCheckBox.setChecked(AppUtils.containsKey("useWps"));
        this.wpsCheckBox.setOnCheckedChangeListener(new WpsCategoryCheckListener(DEFAULT_DISPLAY));
        this.oldSaveCheckBox.setChecked(AppUtils.containsKey("useOld"));
        this.oldSaveCheckBox.setOnCheckedChangeListener(new OldSaveCheckListener(DEFAULT_DISPLAY));
    }
}
