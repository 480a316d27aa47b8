/*
 * Handles seek bar changes for a PermutationView. A user drag below 20 is raised to 20, and the
 * fontSeekBar progress is stored and persisted. When the bar's id matches, the adapter of the
 * callback's activity is refreshed.
 */
package com.pritaria.jalnovia.widget;

import android.widget.SeekBar;

import com.pritaria.jalnovia.global.R;

import app.material2.PermutationSettings;

import app.permutation.CalculateClickListener;

import app.excel.PrefsHelper;

public final class PermutationSeekBarListener implements SeekBar.OnSeekBarChangeListener {
   public final PermutationView permutationView;

   public PermutationSeekBarListener(PermutationView view) {
      this.permutationView = view;
   }

   @Override
   public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
      // Keep the progress at a minimum of 20 when changed by the user
      if (fromUser && progress < 20) {
         bar.setProgress(20);
      }

      PermutationView view = this.permutationView;
      // Reads fontSeekBar rather than the bar argument, assigns its progress to
      // PermutationSettings.percent, and writes that same value under the given key.
      PrefsHelper.writeInt(PermutationSettings.percent = view.fontSeekBar.getProgress(), "PermutationSettings_PERCENT");
      view = this.permutationView;
      PermutationView.PermutationCallback callback = view.callback;
      if (callback != null) {
         int id = view.fontSeekBar.getId();
         // The cast requires the callback to be a CalculateClickListener.
         CalculateClickListener listener = (CalculateClickListener)callback;
         // PermutationView inflates fontSeekBar from R.id.setting_font, which is one of the listed
         // cases, so the adapter is refreshed for that bar.
         switch (id) {
            case R.id.count_item:
            case R.id.setting_font:
            case R.id.simple_jalnovia_item:
            case R.id.simple_pattern_item:
               listener.activity.adapter.notifyDataSetChanged();
               break;
            default:
               break;
         }
      }

   }

   @Override
   public final void onStartTrackingTouch(SeekBar bar) {
   }

   @Override
   public final void onStopTrackingTouch(SeekBar bar) {
   }
}
