/*
 * Holds one editable chart row of name, length and count fields inflated from a layout, and turns
 * it into a ChartItem. The row watches all three fields, and the first time they are all filled it
 * asks its owning ChartView to append a fresh empty row. removeFlag guards that call so it happens
 * at most once per arming. ChartView reads finished rows back through getContent.
 */
package com.pritaria.jalnovia.widget.chart;

import eventStore.PrintDocumentHelper;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.pritaria.jalnovia.global.R;

import app.model.ChartItem;

import app.chart.ChartViewKeyListener;

public final class ChartRowView extends FrameLayout implements TextWatcher {
	public interface Listener {
	}

	public EditText nameEdit;

	public EditText lengthEdit;

	public EditText countEdit;

	/**
	 * While true, completing the row appends one new row; it is cleared on first use or by
	 * setRemoveFlag(false).
	 */
	public boolean removeFlag = true;

	public Listener listener;

	public ChartRowView(Context context) {
		super(context, null, 0);

		final View contentView = View.inflate(getContext(),
				R.layout.view_chart_item, null);

		nameEdit = (EditText) contentView.findViewById(R.id.chart_item_1);
		lengthEdit = (EditText) contentView.findViewById(R.id.chart_item_2);
		countEdit = (EditText) contentView.findViewById(R.id.chart_item_3);

		nameEdit.addTextChangedListener(this);
		lengthEdit.addTextChangedListener(this);
		countEdit.addTextChangedListener(this);
		countEdit.setOnKeyListener(new ChartViewKeyListener(this));

		addView(contentView);
	}

	@Override
	public void afterTextChanged(Editable s) {
		String name = PrintDocumentHelper.getText(nameEdit);
		String length = PrintDocumentHelper.getText(lengthEdit);
		String count = PrintDocumentHelper.getText(countEdit);
		// An empty name still counts as filled when the trimmed hint is non-empty, so an
		// auto-numbered hint such as "3" plus a length and count is enough.
		if (TextUtils.isEmpty(TextUtils.isEmpty(name) ? nameEdit.getHint()
				.toString().trim() : name)
				|| TextUtils.isEmpty(length) || TextUtils.isEmpty(count))
			return;

		if (listener != null && removeFlag) {
			removeFlag = false;
			((ChartView) listener).addRow(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public ChartItem getContent() {
		String name = PrintDocumentHelper.getText(nameEdit);
		String length = PrintDocumentHelper.getText(lengthEdit);
		String count = PrintDocumentHelper.getText(countEdit);

		name = TextUtils.isEmpty(name) ? "" : name;
		// Length and count are required and the name defaults to "", so "12", "3" and a blank name
		// give ChartItem(12, 3, "").
		if (TextUtils.isEmpty(length) || TextUtils.isEmpty(count))
			return null;

		try {
			// Text that is not a whole number, such as "1.5" or a value past int range, lands in
			// the catch and yields null.
			return new ChartItem(Integer.parseInt(length),
					Integer.parseInt(count), name);
		} catch (NumberFormatException e) {
			Log.getStackTraceString(e);
			return null;
		}
	}

	public EditText getThree() {
		return countEdit;
	}

	public EditText getTwo() {
		return lengthEdit;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * The count is set last and can complete the row, firing afterTextChanged and appending a row
	 * if removeFlag is still armed and a listener is set.
	 */
	public void setContent(ChartItem content) {
		nameEdit.setText(content.name);
		lengthEdit.setText("" + content.length);
		countEdit.setText("" + content.count);
	}

	/**
	 * Writes the string as the count text, not as a hint.
	 */
	public void setCountAuto(String hint) {
		if (countEdit != null)
			countEdit.setText(hint);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void setRemoveFlag(boolean flag) {
		removeFlag = flag;
	}
}
