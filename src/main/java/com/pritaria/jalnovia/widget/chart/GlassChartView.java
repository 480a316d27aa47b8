/*
 * Shows a titled list of GlassChartRowView rows with a trailing empty row for input, and converts
 * the rows to and from a list of Piece. Rows call addRow when they become complete. When autoCount
 * is on, nextIndex numbers each new row through a name hint. editable gates all touch input to the
 * rows.
 */
package com.pritaria.jalnovia.widget.chart;


import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pritaria.jalnovia.global.R;

import java.util.ArrayList;
import java.util.List;

import app.model.Piece;

import app.excel.ResourceHelper;

public class GlassChartView extends FrameLayout implements GlassChartRowView.Listener {
	public LinearLayout rowContainer;

	public LinearLayout contentView;

	public TextView titleView;

	public ScrollView scrollView;

	public String prefix = "A-";

	public boolean autoCount;

	public int nextIndex = 1;

	public boolean editable = true;

	public View titleBar;

	public ArrayList<Piece> contentList = new ArrayList<Piece>();

	public String title;

	public final void addRow(boolean requestFocus) {
		final GlassChartRowView v = new GlassChartRowView(getContext());
		if (autoCount) {
			// Prefix "A-" with nextIndex 4 gives the hint "A-4"; with no prefix attribute the hint
			// is just "4".
			String hint = prefix + nextIndex;
			v.setSNAtuo(hint);
		} else {
			v.setSNAtuo("");
		}
		if (requestFocus) {
			v.getTwo().requestFocus();
		}
		// Incremented whether or not autoCount is on.
		nextIndex++;
		rowContainer.addView(v);
		v.setListener(this);
	}

	public GlassChartView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.ChartView, 0, 0);
		String rawTitle = a.getString(2);
		prefix = a.getString(1);
		a.getString(0);
		title = rawTitle == null ? ResourceHelper.getString2(R.string.material)
				: rawTitle;
		// A missing prefix attribute becomes "", so hints are plain numbers.
		prefix = prefix == null ? "" : prefix;
		a.recycle();

	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent ev) {
		// When not editable, every touch is consumed here and never reaches the rows.
		return editable ? super.dispatchTouchEvent(ev) : true;
	}

	public View getBianhao() {
		return contentView.findViewById(R.id.chart_bianhao);
	}

	/** 获取图信息 */
	public List<Piece> getContentList() {
		// Clears and returns the shared contentList, so a list from an earlier call changes too;
		// incomplete or unparseable rows are left out.
		contentList.clear();
		int size = rowContainer.getChildCount();
		for (int i = 0; i < size; i++) {
			if (!(rowContainer.getChildAt(i) instanceof GlassChartRowView))
				continue;
			Piece content = ((GlassChartRowView) rowContainer.getChildAt(i))
					.getContent();
			if (content != null)
				contentList.add(content);
		}
		return contentList;
	}

	public View getCountView() {
		return contentView.findViewById(R.id.chart_count);
	}

	public View getLengthView() {
		return contentView.findViewById(R.id.chart_length);
	}

	public View getWidthView() {
		return contentView.findViewById(R.id.chart_width);
	}

	/**
	 * 设置是否自动为每个料件编号。如果是则为每个料件添加"A-"（prefix）前缀，编号默认从1开始。
	 * 
	 * @param autoCount
	 */
	public void setAutoCount(boolean autoCount) {
		this.autoCount = autoCount;
	}

	/** 将传递进来的值显示在界面 */
	public void setContent(List<Piece> content) {
		if (content == null || content.isEmpty())
			return;
		// Requires at least one row in the container.
		GlassChartRowView row = (GlassChartRowView) rowContainer.getChildAt(0);
		row.setContent(content.get(0));

		// Removes the current last child and steps nextIndex back before the remaining items are
		// appended.
		rowContainer.removeViewAt(rowContainer.getChildCount() - 1);
		nextIndex--;

		for (int i = 1; i < content.size(); i++) {
			// Rows built here get their content before their listener, so they do not append rows
			// themselves, and they get no auto-number hint.
			GlassChartRowView one = new GlassChartRowView(getContext());
			one.setContent(content.get(i));
			one.setListener(this);
			rowContainer.addView(one);
			nextIndex++;
		}
		// Appends the trailing empty row, numbered from nextIndex when autoCount is on.
		addRow(false);
	}

	/**
	 * 设置是否可编辑。
	 * 
	 * @param editable
	 */
	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public void setTitle(String title) {
		this.title = title;
		// titleView must already be set when this is called.
		titleView.setText(title);
	}

	/** 设置::控制title区域是否隐藏 */
	public void setTitleViewVisibility(int visible) {
		if (titleBar != null)
			titleBar.setVisibility(visible);
	}
}
