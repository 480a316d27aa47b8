/*
 * Shows a titled, scrollable list of ChartRowView rows that keeps a trailing empty row for new
 * input, and converts the rows to and from ChartItem lists and ChartRecord snapshots. initView
 * must run first: it inflates the layout, sets rowContainer and titleView, and adds the first row.
 * Rows call back into addRow when they become complete. nextIndex is shared by addRow, fillRows
 * and setContent and numbers the rows when autoCount is on. editable gates all touch input to the
 * rows.
 */
package com.pritaria.jalnovia.widget.chart;


import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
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

import app.model.ChartItem;

import app.chart.ChartRecord;
import app.jalnovia.print.ClickDispatcher;
import app.excel.ResourceHelper;

public class ChartView extends FrameLayout implements ChartRowView.Listener {
	public LinearLayout rowContainer;

	public LinearLayout contentView;

	public TextView titleView;

	public ScrollView scrollView;

	/**
	 * The constructor replaces this with the styled attribute value, which is null when the
	 * attribute is absent; addRow treats null like empty.
	 */
	public String prefix = "A-";

	public boolean autoCount;

	/**
	 * Number for the next row added; each addRow increments it.
	 */
	public int nextIndex = 1;

	public boolean editable = true;

	public View titleBar;

	/**
	 * Reused by getContentList, which clears and refills it on each call.
	 */
	public ArrayList<ChartItem> contentList = new ArrayList<ChartItem>();

	public String title;

	public final void addRow(boolean requestFocus) {
		final ChartRowView v = new ChartRowView(getContext());
		// Prefix "A-" with nextIndex 3 puts the text "A-3" in the name field. With no prefix the
		// hint "3" is set instead, which still counts as a name for the row's completeness check.
		if (autoCount) {
			String hint = TextUtils.isEmpty(prefix) ? String
					.valueOf(nextIndex) : prefix + nextIndex;
			TextView nameView = v.nameEdit;
			if (nameView != null) {
				// 没有前缀时编号只作为提示，有前缀时直接填入
				if (TextUtils.isEmpty(prefix))
					nameView.setHint(hint);
				else
					nameView.setText(hint);
			}
		} else {
			TextView nameView = v.nameEdit;
			if (nameView != null)
				nameView.setHint("");
		}
		if (requestFocus) {
			v.getTwo().requestFocus();
		}
		// Incremented whether or not autoCount is on.
		nextIndex++;
		rowContainer.addView(v);
		// The listener is attached last, so text set above cannot trigger the row's auto-append.
		v.setListener(this);
	}

	/**
	 * 将做好的图填充进来
	 * 
	 * @param rawList
	 *            原始ChartRecord集合
	 */
	public final void fillRows(ArrayList rawList) {
		if (rawList == null || rawList.isEmpty()) {
			return;
		}
		for (int i = 0; i < rawList.size(); i++) {
			// Relies on an existing child i; each non-final pass appends a row through addRow, so
			// child i+1 exists on the next pass. For example, one existing row and three records
			// fill rows 0 to 2 and focus row 2.
			final ChartRowView row = (ChartRowView) rowContainer.getChildAt(i);
			if (row == null)
				continue;
			// Disarmed before the text is set so the filled row does not append a row by itself;
			// the explicit addRow below does that instead.
			row.setRemoveFlag(false);
			ChartRecord rawVO = (ChartRecord) rawList.get(i);
			row.nameEdit.setText(rawVO.nameText);
			row.lengthEdit.setText(rawVO.lengthText);
			row.countEdit.setText(rawVO.countText);
			row.nameEdit.setHint(rawVO.nameHint);
			row.lengthEdit.setHint(rawVO.lengthHint);
			row.countEdit.setHint(rawVO.countHint);
			// 最后一行则获得焦点
			if (i == rawList.size() - 1) {
				row.getTwo().requestFocus();
			} else {
				addRow(false);
			}
		}
	}

	public final ArrayList<ChartRecord> getRowData() {
		ArrayList<ChartRecord> result = new ArrayList<ChartRecord>();
		// Takes a snapshot of every row's texts and hints, the form that fillRows restores; each
		// child is cast to ChartRowView.
		int count = rowContainer.getChildCount();
		for (int i = 0; i < count; i++) {
			ChartRowView row = (ChartRowView) rowContainer.getChildAt(i);
			ChartRecord vo = new ChartRecord();
			vo.nameHint = row.nameEdit.getHint().toString();
			vo.lengthHint = row.lengthEdit.getHint().toString();
			vo.countHint = row.countEdit.getHint().toString();
			vo.nameText = row.nameEdit.getText().toString();
			vo.lengthText = row.lengthEdit.getText().toString();
			vo.countText = row.countEdit.getText().toString();
			result.add(vo);
		}
		return result;
	}

	public ChartView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.ChartView, 0, 0);
		// Styleable index 2 is the title and 1 the prefix; index 0 is read and its value dropped.
		// A missing title falls back to a string resource.
		String rawTitle = a.getString(2);
		prefix = a.getString(1);
		a.getString(0);
		title = rawTitle == null ? ResourceHelper.getString2(R.string.material)
				: rawTitle;
		a.recycle();

	}

	public final void initView() {
		contentView = (LinearLayout) View.inflate(getContext(),
				R.layout.view_chart, null);
		addView(contentView);

		titleView = (TextView) contentView.findViewById(R.id.chart_view_title);
		scrollView = (ScrollView) contentView.findViewById(R.id.chart_scroll);
		rowContainer = (LinearLayout) contentView
				.findViewById(R.id.chart_root);

		contentView.findViewById(R.id.chart_view_raw_clear)
				.setOnClickListener(new ClickDispatcher(this, 15));

		titleView.setText(title);

		// Adds the first row, focused on its length field; nextIndex becomes 2.
		addRow(true);

		// 获取title区域，用于控制显示隐藏
		titleBar = contentView.findViewById(R.id.chart_title);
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
	public List<ChartItem> getContentList() {
		// Clears and returns the shared contentList, so a list from an earlier call changes too;
		// incomplete or unparseable rows are left out.
		contentList.clear();
		int size = rowContainer.getChildCount();
		for (int i = 0; i < size; i++) {
			if (!(rowContainer.getChildAt(i) instanceof ChartRowView))
				continue;
			ChartItem content = ((ChartRowView) rowContainer.getChildAt(i))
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

	/**
	 * 设置是否自动为每个料件编号。如果是则为每个料件添加"A-"（prefix）前缀，编号默认从1开始。
	 * 
	 * @param autoCount
	 */
	public void setAutoCount(boolean autoCount) {
		this.autoCount = autoCount;
	}

	/** 将传递进来的值显示在界面 */
	public void setContent(List<ChartItem> content) {
		// Requires at least one row in the container, so initView must have run.
		if (content == null || content.isEmpty())
			return;
		ChartRowView row = (ChartRowView) rowContainer.getChildAt(0);
		// Filling row 0 can complete it and make it append a row through afterTextChanged; the
		// count check undoes that row and its number. For example, after initView three items give
		// four rows, the last one empty, and nextIndex ends at 5.
		int countBefore = rowContainer.getChildCount();
		row.setContent(content.get(0));

		if (rowContainer.getChildCount() > countBefore) {
			rowContainer.removeViewAt(rowContainer.getChildCount() - 1);
			nextIndex--;
		}

		for (int i = 1; i < content.size(); i++) {
			// Rows built here get their content before their listener, so they do not append rows
			// themselves, and they get no auto-number.
			ChartRowView one = new ChartRowView(getContext());
			one.setContent(content.get(i));
			one.setListener(this);
			rowContainer.addView(one);
			nextIndex++;
		}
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
		// titleView exists only after initView.
		titleView.setText(title);
	}

	/** 设置::控制title区域是否隐藏 */
	public void setTitleViewVisibility(int visible) {
		// Does nothing until initView sets titleBar.
		if (titleBar != null)
			titleBar.setVisibility(visible);
	}
}
