/*
 * Makes a collapsible settings section. The inflated title row is child 0, and every later child
 * is content shown or hidden by the expanded flag. A click on the title container goes to
 * ClickDispatcher. toggleContent flips the flag, updates content visibility and swaps the arrow
 * icon, while refreshContent reapplies the current flag.
 */
package com.pritaria.jalnovia.widget;


import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OooOO0O_2;

import com.pritaria.jalnovia.global.R;

import java.util.LinkedHashMap;

import app.jalnovia.print.ClickDispatcher;

public final class SettingTitleView extends LinearLayout {

   public LinkedHashMap viewCache;
   public String title = "";
   public boolean expanded;

   public SettingTitleView(final Context context, final AttributeSet attrs) {
      super(context, attrs, 0);
      viewCache = new LinkedHashMap();
      final Resources.Theme theme = context.getTheme();
      final int[] settingTitle = R.styleable.SettingTitle;
      final TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(attrs, settingTitle, 0, 0);
      final String string = obtainStyledAttributes.getString(1);
      String title;
      if (string == null) {
         title = "";
      }
      else {
         title = string;
      }
      this.title = title;
      // Index 0 is the expanded flag (default false) and index 1 is the title, in
      // R.styleable.SettingTitle order.
      this.expanded = obtainStyledAttributes.getBoolean(0, false);
      obtainStyledAttributes.recycle();
      this.setOrientation(1);
      final View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_setting_title, this, false);
      // Added in the constructor, the title row becomes child 0. Children declared inside this
      // view in XML are added after the constructor returns, which is why setContentVisible starts
      // at 1.
      this.addView(inflate);
      final TextView textView = (TextView) findCachedView(R.id.setting_title);
      textView.setText(title);
      ((LinearLayout) findCachedView(R.id.title_container)).setOnClickListener(new ClickDispatcher(this, 14));
      // post defers the runnable until after the constructor returns, by which time those XML
      // children are present.
      this.post(new OooOO0O_2(this, 10));
   }

   // Flips the expanded state, updates the content and the arrow icon.
   public static void toggleContent(final SettingTitleView view) {
      final boolean expanded = !view.expanded;
      view.expanded = expanded;
      view.setContentVisible(expanded);
      ((ImageView) view.findCachedView(R.id.joint_set_arrow)).setImageResource(view.expanded ? R.drawable.icon_up : R.drawable.icon_down);
   }

   public static void refreshContent(final SettingTitleView view) {
      view.setContentVisible(view.expanded);
   }

   // Shows or hides every child after the title row.
   private final void setContentVisible(final boolean b) {
      // The child count is read once; with a title row and two content children, i is 3, so
      // children 1 and 2 are changed.
      for (int i = this.getChildCount(), j = 1; j < i; ++j) {
         final View child = this.getChildAt(j);
         int visibility;
         // 0 is View.VISIBLE and 8 is View.GONE, so hidden content takes no space.
         if (b) {
            visibility = 0;
         }
         else {
            visibility = 8;
         }
         child.setVisibility(visibility);
      }
   }

   // Looks up a child view by id and caches it for later calls.
   public final View findCachedView(final int i) {
      final LinkedHashMap viewCache = this.viewCache;
      View view = (View)viewCache.get(i);
      if (view == null) {
         view = findViewById(i);
         if (view != null) {
            viewCache.put(i, view);
         }
      }
      return view;
   }

   public final String getTitle() {
      return title;
   }

   /**
    * Only the field changes; the title TextView keeps the text set in the constructor.
    */
   public final void setTitle(String title) {
      this.title = title;
   }

}
