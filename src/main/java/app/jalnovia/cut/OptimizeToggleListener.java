/*
 * Flips a blank's optimize flag when its switch changes, then rewrites that row's title from the
 * new flag. The host activity is told through SettingsListener.setChecked(true) before the flip.
 */
package app.jalnovia.cut;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pritaria.jalnovia.global.R;

import app.excel.ResourceHelper;
import app.material2.SettingsListener;
import app.model.Blank;

/**
 * Toggle optimization on/off for a blank item
 */
public final class OptimizeToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final BlankCutFragment.BlankAdapter listener;
    public final Blank bean;
    public final BaseViewHolder holder;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        boolean originalNotNeedOptimize;

        // The fragment's activity must implement SettingsListener, or this cast throws
        // ClassCastException.
        SettingsListener settingsListener = (SettingsListener) listener.fragment.getActivity();
        settingsListener.setChecked(true);

        // Toggle optimize state
        originalNotNeedOptimize = bean.notNeedOptimize;
        // The flag is inverted from its stored value; isChecked is not read.
        bean.notNeedOptimize = !originalNotNeedOptimize;

        // Update UI
        StringBuilder text = new StringBuilder();
        String labelDeviation = ResourceHelper.getString2(R.string.optimization);
        text.append(labelDeviation);

        // The title is the optimization label followed by fou when notNeedOptimize is now true,
        // and by shi when it is false.
        int optimizeTextResId = (bean.notNeedOptimize ? R.string.fou : R.string.shi);
        String optimizeText = ResourceHelper.getString2(optimizeTextResId);
        text.append(optimizeText);

        holder.setText(R.id.item_blank_deviation_title, text.toString());
    }

    public OptimizeToggleListener(BlankCutFragment.BlankAdapter listener, Blank bean, BaseViewHolder holder) {
        this.listener = listener;
        this.bean = bean;
        this.holder = holder;
    }
}
