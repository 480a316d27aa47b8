/*
 * Builds one settings row from XML attributes, made of a title, an edit field, a checkbox and a
 * tip image. The constructor reads the SettingItem attributes into fields, inflates the row
 * layout, and applies those fields to the children found through findCachedView. The getters
 * return the same cached children, which JointSettingView and PermutationView use to set text, add
 * watchers and attach tip listeners.
 */
package com.pritaria.jalnovia.widget;


import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritaria.jalnovia.global.R;

import java.util.LinkedHashMap;

public final class SettingItemView extends LinearLayout {

   public LinkedHashMap viewCache;
   public String title;
   public String forceText;
   public String hint;
   public boolean showTip;
   public int maxLength;
   public boolean showForce;
   public boolean showEdit;

   public SettingItemView(final Context context, final AttributeSet attrs) {
      super(context, attrs, 0);
      viewCache = new LinkedHashMap();
      this.title = "";
      this.forceText = "";
      this.hint = "";
      this.showTip = true;
      // These fields are reassigned from the attributes below. An absent attribute gives an empty
      // string for title and hint, true for showTip and 9 for maxLength.
      this.maxLength = 9;
      final Resources.Theme theme = context.getTheme();
      final int[] settingItem = R.styleable.SettingItem;
      // The indexes read below are positions in R.styleable.SettingItem. Reordering that array
      // changes which attribute each call reads.
      final TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(attrs, settingItem, 0, 0);
      String title;
      if ((title = obtainStyledAttributes.getString(6)) == null) {
         title = "";
      }
      this.title = title;
      String hint;
      if ((hint = obtainStyledAttributes.getString(1)) == null) {
         hint = "";
      }
      this.hint = hint;
      String forceText;
      if ((forceText = obtainStyledAttributes.getString(0)) == null) {
         // A missing force text falls back to the R.string.force resource rather than an empty
         // string.
         forceText = this.getContext().getResources().getString(R.string.force);
      }
      this.forceText = forceText;
      this.showForce = obtainStyledAttributes.getBoolean(4, false);
      this.showEdit = obtainStyledAttributes.getBoolean(3, true);
      this.showTip = obtainStyledAttributes.getBoolean(5, true);
      this.maxLength = obtainStyledAttributes.getInt(2, 9);
      // Recycling must follow the last read, since a recycled TypedArray must not be used again.
      obtainStyledAttributes.recycle();
      // 1 is LinearLayout.VERTICAL.
      this.setOrientation(1);
      this.addView(LayoutInflater.from(getContext()).inflate(R.layout.view_setting_item, this, false));
      ((TextView)this.findCachedView(R.id.item_title)).setText(this.title);
      ((LastInputEditText)this.findCachedView(R.id.item_et)).setHint(this.hint);
      View edit = (LastInputEditText)this.findCachedView(R.id.item_et);
      edit.setVisibility(this.showEdit ? View.VISIBLE : View.GONE);
      ((LastInputEditText)this.findCachedView(R.id.item_et)).setFilters(new InputFilter[] { new InputFilter.LengthFilter(this.maxLength) });
      ((CheckBox)this.findCachedView(R.id.item_force)).setText(this.forceText);
      CheckBox checkBox = (CheckBox)this.findCachedView(R.id.item_force);
      checkBox.setVisibility(this.showForce ? View.VISIBLE : View.GONE);
      ImageView image = (ImageView)this.findCachedView(R.id.item_tip);
      // The tip image uses INVISIBLE and keeps its space in the row, while the edit and checkbox
      // use GONE and take no space.
      int visibility = this.showTip ? View.VISIBLE : View.INVISIBLE;
      image.setVisibility(visibility);
   }

   // Looks up a child view by id and caches it for later calls.
   public final View findCachedView(final int i) {
      final LinkedHashMap viewCache = this.viewCache;
      View view = (View)viewCache.get(i);
      if (view == null) {
         // A null lookup is not cached, so a missing id is searched again on the next call.
         view = findViewById(i);
         if (view != null) {
            viewCache.put(i, view);
         }
      }
      return view;
   }

   public final CheckBox getCheckBox() {
      return (CheckBox) findCachedView(R.id.item_force);
   }

   public final LastInputEditText getEdit() {
      return (LastInputEditText) findCachedView(R.id.item_et);
   }

   public final ImageView getImage() {
      return (ImageView) findCachedView(R.id.item_tip);
   }
}
