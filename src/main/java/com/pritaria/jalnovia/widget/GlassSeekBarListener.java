/*
 * Handles seek bar changes for a GlassSettingView. After any clamp, the view saves its settings,
 * and a set callback receives the id of the view's fontSeekBar rather than the id of the bar
 * passed in.
 */
package com.pritaria.jalnovia.widget;

import android.widget.SeekBar;

import app.glass.SettingItemListener;

public final class GlassSeekBarListener implements SeekBar.OnSeekBarChangeListener {
   public final GlassSettingView glassView;

   public GlassSeekBarListener(GlassSettingView view) {
      this.glassView = view;
   }

   @Override
   public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
      // Keep the progress at a minimum of 20 when changed by the user
      if (fromUser && progress < 20) {
         // setProgress re-enters onProgressChanged with fromUser false, so the save and callback
         // also run for the clamped value; a drag to 5 ends at 20.
         bar.setProgress(20);
      }

      this.glassView.saveSettings();
      GlassSettingView.SettingCallback callback = this.glassView.callback;
      if (callback != null) {
         // The cast below requires the callback to be a SettingItemListener.
         int id = this.glassView.fontSeekBar.getId();
         ((SettingItemListener)callback).onSettingChanged(id);
      }

   }

   @Override
   public final void onStartTrackingTouch(SeekBar bar) {
   }

   @Override
   public final void onStopTrackingTouch(SeekBar bar) {
   }
}
