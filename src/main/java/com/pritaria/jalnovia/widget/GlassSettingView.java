/*
 * Settings panel for the glass layout. It inflates its controls and fills them from the shared
 * GlassSettings.instance. It then attaches to each control a listener object that receives this
 * view and an integer option number. saveSettings later copies the checkbox and seek bar values
 * back into that shared instance and persists each one through PrefsHelper. A SettingCallback,
 * whose methods take an option id, can be registered with setCallback.
 */
package com.pritaria.jalnovia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.pritaria.jalnovia.global.R;

import app.glass2.GlassSettings;

import app.excel.PrefsHelper;

import app.settings2.SettingClickListener;
import app.settings2.SettingCheckedListener;
import app.settings2.SettingHelpClickListener;
import app.settings2.GlassLengthWatcher;
import app.settings2.GlassWidthWatcher;
import app.settings2.GlassLossWatcher;
import app.settings2.SwitchCheckListener;

public class GlassSettingView extends FrameLayout {

    public final static int initialValue = 0;
    public SettingItemView leftLengthItem;
    public SettingItemView leftWidthItem;
    public SettingItemView lossItem;
    public CheckBox countCheckBox;
    public CheckBox simpleJalnoviaCheckBox;
    public SettingItemView stripeItem;
    public AppCompatSeekBar fontSeekBar;
    public Button excelButton;
    public Button commonButton;
    public Button betterButton;
    public Button bestButton;
    public Button goonButton;
    public Button labelDesignButton;

    /**
     * Null until setCallback is called.
     */
    public SettingCallback callback;
    /**
     * Image parts of the loss and stripe items; the constructor gives both of them click
     * listeners.
     */
    public ImageView lossImage, stripeImage;

    public GlassSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot false and then calling addView makes the layout's root the
        // single child of this FrameLayout.
        final View view = LayoutInflater.from(context).inflate(R.layout.glass_view_setting, this, false);
        addView(view);
        leftLengthItem = view.findViewById(R.id.left_length_item);
        leftWidthItem = view.findViewById(R.id.left_width_item);
        lossItem = view.findViewById(R.id.loss_item);
        // The count and simple items are needed only for their checkboxes, so they are kept as
        // locals.
        SettingItemView countItem = view.findViewById(R.id.count_item);
        countCheckBox = countItem.getCheckBox();
        SettingItemView simpleJalnoviaItem = view.findViewById(R.id.simple_jalnovia_item);
        simpleJalnoviaCheckBox = simpleJalnoviaItem.getCheckBox();
        stripeItem = view.findViewById(R.id.stripe_item);
        fontSeekBar = view.findViewById(R.id.setting_font);
        excelButton = view.findViewById(R.id.setting_excel);
        commonButton = view.findViewById(R.id.setting_common);
        betterButton = view.findViewById(R.id.setting_better);
        bestButton = view.findViewById(R.id.setting_best);
        goonButton = view.findViewById(R.id.setting_goon);
        labelDesignButton = view.findViewById(R.id.label_design);

        lossImage = lossItem.getImage();
        stripeImage = stripeItem.getImage();

        // The same numbers 0 to 4 appear in both SettingClickListener and
        // SettingHelpClickListener. A number identifies a control only together with its listener
        // class, for example 3 is the length image with one class and the width image with the
        // other.
        leftLengthItem.getImage().setOnClickListener(new SettingClickListener(this, 3));
        leftWidthItem.getImage().setOnClickListener(new SettingHelpClickListener(this, 3));
        lossImage.setOnClickListener(new SettingClickListener(this, 4));
        stripeImage.setOnClickListener(new SettingHelpClickListener(this, 4));

        // Values are written into the controls before any listener is attached. Attaching first
        // would make these setText and setChecked calls fire the watchers and checked listeners as
        // though the user had made the change.
        final GlassSettings app = GlassSettings.instance;
        leftLengthItem.getEdit().setText(String.valueOf(app.length));
        leftWidthItem.getEdit().setText(String.valueOf(app.width));
        lossItem.getEdit().setText(String.valueOf(app.loss));
        countCheckBox.setChecked(app.show);
        simpleJalnoviaCheckBox.setChecked(app.sortGlass);
        stripeItem.getCheckBox().setChecked(app.stripe);
        // setProgress clamps to the seek bar's range, so a stored percent outside that range shows
        // as the nearest end.
        fontSeekBar.setProgress(app.percent);

        leftLengthItem.getEdit().addTextChangedListener(new GlassLengthWatcher(this));
        leftWidthItem.getEdit().addTextChangedListener(new GlassWidthWatcher(this));
        lossItem.getEdit().addTextChangedListener(new GlassLossWatcher(this));
        countCheckBox.setOnCheckedChangeListener(new SettingCheckedListener(this, 0));
        simpleJalnoviaCheckBox.setOnCheckedChangeListener(new SwitchCheckListener(this, 4));
        stripeItem.getCheckBox().setOnCheckedChangeListener(new SettingCheckedListener(this, 1));
        fontSeekBar.setOnSeekBarChangeListener(new GlassSeekBarListener(this));

        excelButton.setOnClickListener(new SettingClickListener(this, 0));
        commonButton.setOnClickListener(new SettingHelpClickListener(this, 0));
        betterButton.setOnClickListener(new SettingClickListener(this, 1));
        bestButton.setOnClickListener(new SettingHelpClickListener(this, 1));
        goonButton.setOnClickListener(new SettingClickListener(this, 2));
        labelDesignButton.setOnClickListener(new SettingHelpClickListener(this, 2));
    }

    /**
     * Copies only the show, percent, sortGlass and stripe values into the shared settings and
     * writes each one to preferences. The length, width and loss edit fields are not read here.
     */
    public final void saveSettings(){
        final GlassSettings app = GlassSettings.instance;
        app.show = countCheckBox.isChecked();
        PrefsHelper.writeBoolean("GLASS_SETTING_SHOW", app.show);
        
        app.percent = fontSeekBar.getProgress();
        // writeInt takes the value before the key, the reverse of writeBoolean's argument order.
        PrefsHelper.writeInt(app.percent, "GLASS_SETTING_PERCENT");
        
        app.sortGlass = simpleJalnoviaCheckBox.isChecked();
        PrefsHelper.writeBoolean("GLASS_SETTING_SORT_GLASS", app.sortGlass);

        app.stripe = stripeItem.getCheckBox().isChecked();
        PrefsHelper.writeBoolean("GLASS_SETTING_STRIPE", app.stripe);
    }
    
    public void setCallback(SettingCallback callback){
        this.callback = callback;
    }
    
    /**
     * Interface stored by setCallback; both of its methods take an option number.
     */
    public interface SettingCallback{
        void onSettingChanged(int optionId);

        void onSettingItemClick(int optionId);
    }
}
