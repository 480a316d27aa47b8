/*
 * Handles a click in a PermutationView in one of two ways chosen by mode: mode 0 reports the
 * view's commonButton id to its callback, and any other mode shows a dialog with the blank_left
 * title and tip.
 */
package app.settings2;

import android.content.Context;
import android.view.View;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.PermutationView;

import app.dialog2.BaseDialog;
import app.excel.ResourceHelper;
import app.permutation.CalculateClickListener;

public final class PermutationClickListener implements View.OnClickListener{
	
	public final int mode;
	
	public final PermutationView permutationView;
	
	public PermutationClickListener(PermutationView view, int mode){
		this.mode = mode;
		permutationView = view;
	}
	
	@Override
    public final void onClick(View view){
		switch (mode){
			default:
				View parentView = permutationView;
				int i = PermutationView.DEFAULT_VALUE;
				Context context = parentView.getContext();
				BaseDialog dialog = new BaseDialog(context);
				dialog.inflateViews();
				dialog.setTitleHtml(ResourceHelper.getString2(R.string.blank_left));
				dialog.setMessage(ResourceHelper.getString2(R.string.blank_left_tip));
				dialog.show();
				return;
			case 0:
				PermutationView.PermutationCallback permutationcallback = permutationView.callback;
				// The callback is cast to CalculateClickListener, so any other PermutationCallback
				// implementation would throw ClassCastException here.
				if(permutationcallback != null)
					((CalculateClickListener)permutationcallback).onSettingClicked(permutationView.commonButton.getId());
				return;
		}
    }
}
