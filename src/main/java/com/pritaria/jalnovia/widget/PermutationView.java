/*
 * Builds the permutation settings panel. It inflates a layout, keeps references to its two setting
 * rows, seek bar and two buttons, and fills them from the static PermutationSettings values before
 * attaching watchers and click listeners. The owner registers a PermutationCallback through
 * setCallback, and PermutationSeekBarListener reads it on each progress change.
 */
package com.pritaria.jalnovia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.pritaria.jalnovia.global.R;

import app.material2.PermutationSettings;

import app.settings2.PermutationClickListener;
import app.settings2.PermutationLeftWatcher;
import app.settings2.PermutationLoseWatcher;
import app.settings2.PermutationClickListener2;

public class PermutationView extends FrameLayout {

   public static final int DEFAULT_VALUE = 0;
   /**
    * Null until setCallback is called, and the seek bar listener skips the refresh while it is
    * null.
    */
   public PermutationCallback callback;
   public SettingItemView lossItem;
   public SettingItemView leftItem;
   public AppCompatSeekBar fontSeekBar;
   public Button excelButton;
   public Button commonButton;
   public ImageView lossImage;
   public ImageView leftImage;

   public PermutationView(Context context, AttributeSet attrs) {
      super(context, attrs);
      // Inflated with this as parent but not attached, so the root's layout attributes are applied
      // when addView adds it.
      View view = LayoutInflater.from(context).inflate(R.layout.view_permutation, this, false);
      this.addView(view);
      this.lossItem = (SettingItemView)view.findViewById(R.id.loss_item);
      this.leftItem = (SettingItemView)view.findViewById(R.id.left_item);
      this.fontSeekBar = (AppCompatSeekBar)view.findViewById(R.id.setting_font);
      this.excelButton = (Button)view.findViewById(R.id.setting_excel);
      this.commonButton = (Button)view.findViewById(R.id.setting_common);
      this.lossImage = this.lossItem.getImage();
      this.leftImage = this.leftItem.getImage();
      this.lossImage.setOnClickListener(new PermutationClickListener2(this, 1));
      this.leftImage.setOnClickListener(new PermutationClickListener(this, 1));
      this.lossItem.getEdit().setText(String.valueOf(PermutationSettings.lose));
      this.leftItem.getEdit().setText(String.valueOf(PermutationSettings.left));
      
      // Values are set before the watchers and seek bar listener are attached below, so loading
      // them neither saves them back nor notifies the callback.
      fontSeekBar.setProgress(PermutationSettings.percent);
      this.lossItem.getEdit().addTextChangedListener(new PermutationLoseWatcher(this));
      this.leftItem.getEdit().addTextChangedListener(new PermutationLeftWatcher(this));
      this.fontSeekBar.setOnSeekBarChangeListener(new PermutationSeekBarListener(this));
      this.excelButton.setOnClickListener(new PermutationClickListener2(this, 0));
      this.commonButton.setOnClickListener(new PermutationClickListener(this, 0));
   }

   public void setCallback(PermutationCallback callback) {
      this.callback = callback;
   }

   /**
    * PermutationSeekBarListener casts this callback to CalculateClickListener, so an
    * implementation of any other class throws there.
    */
   public interface PermutationCallback {
      void onSettingClicked(int id);
   }

}
