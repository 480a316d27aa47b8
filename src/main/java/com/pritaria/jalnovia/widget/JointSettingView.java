/*
 * Builds the joint settings panel from a layout of three SettingItemView rows. It fills each edit
 * field from the static JointConfig values, then attaches a text watcher to each field and a click
 * listener to each tip image. All child lookups go through findCachedView, which keeps found views
 * in viewCache by id.
 */
package com.pritaria.jalnovia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pritaria.jalnovia.global.R;

import java.util.LinkedHashMap;

import app.settings.config.JointConfig;

import print.ViewClickListener;

import app.settings2.JointLossWatcher;
import app.settings2.JointLengthWatcher;
import app.settings2.JointCountWatcher;
import app.settings2.JointSettingTipClickListener;

public final class JointSettingView extends FrameLayout {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Maps a view id, boxed as an Integer, to the child found for it, and is filled lazily by
     * findCachedView.
     */
    public LinkedHashMap viewCache;

    public JointSettingView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        this.init(context, attributeSet);
    }

    /**
     * The steps run in a fixed order: the cache map must exist before any findCachedView call, and
     * the layout must be added before lookups, since findViewById only searches attached children.
     */
    private void init(final Context context, final AttributeSet attributeSet) {
        viewCache = new LinkedHashMap();
        LayoutInflater view   = LayoutInflater.from(getContext());
        // Inflating with a null root drops the root element's layout attributes, so addView gives
        // it this FrameLayout's default parameters.
        this.addView(view.inflate(R.layout.view_joint, null));
        ((SettingItemView)this.findCachedView(R.id.joint_loss_item)).getEdit().setText(String.valueOf(JointConfig.jointLoss));
        ((SettingItemView)this.findCachedView(R.id.joint_length_item)).getEdit().setText(String.valueOf(JointConfig.jointMinLength));
        ((SettingItemView)this.findCachedView(R.id.joint_count_item)).getEdit().setText(String.valueOf(JointConfig.jointMaxCount));
        // Watchers are added only after the initial setText calls above, so loading the
        // JointConfig values does not fire them.
        TextView left   = ((SettingItemView)this.findCachedView(R.id.joint_loss_item)).getEdit();
        left.addTextChangedListener(new JointLossWatcher(this));
        TextView edit   = ((SettingItemView)this.findCachedView(R.id.joint_length_item)).getEdit();
        edit.addTextChangedListener(new JointLengthWatcher(this));
        TextView countEdit               = ((SettingItemView)this.findCachedView(R.id.joint_count_item)).getEdit();
        countEdit.addTextChangedListener(new JointCountWatcher(this));
        ((SettingItemView)this.findCachedView(R.id.joint_loss_item)).getImage().setOnClickListener(
                new JointSettingTipClickListener(this, DEFAULT_INDEX));
        ((SettingItemView)this.findCachedView(R.id.joint_length_item)).getImage().setOnClickListener(
                new ViewClickListener(this, 20));
        ((SettingItemView)this.findCachedView(R.id.joint_count_item)).getImage().setOnClickListener(
                new JointSettingTipClickListener(this,1));
    }

    // Looks up a child view by id and caches it for later calls.
    public final View findCachedView(final int index) {
        final LinkedHashMap viewCache = this.viewCache;
        View childView   = (View)viewCache.get(index);
        // On a miss the id is searched with findViewById; a null result is not stored, so an
        // absent id is searched again on each call.
        if(childView == null) {
            childView = this.findViewById(index);
            if(childView != null)
                viewCache.put(index,childView);
        }
        return childView;
    }
}
