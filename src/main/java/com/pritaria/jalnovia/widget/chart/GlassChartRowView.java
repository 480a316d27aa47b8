/*
 * Holds one editable glass chart row of name, length, count and width fields and turns it into a
 * Piece. It watches all four fields. The first time all are filled, it asks its owning
 * GlassChartView to append a fresh empty row, with removeFlag guarding the call. The name can
 * count as filled through a hint set by setSNAtuo instead of typed text.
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

import app.model.Piece;

import app.chart.GlassChartKeyListener;

public final class GlassChartRowView extends FrameLayout implements TextWatcher {
	public interface Listener {
	}

	public EditText nameEdit;

	public EditText lengthEdit;

	public EditText countEdit;

	public EditText widthEdit;

	/**
	 * Armed for one auto-append; cleared when the row first becomes complete.
	 */
	public boolean removeFlag = true;

	public Listener listener;

	public GlassChartRowView(Context context) {
		super(context, null, 0);

		final View contentView = View.inflate(getContext(),
				R.layout.view_glass_chart_item, null);

		nameEdit = (EditText) contentView.findViewById(R.id.chart_item_1);
		lengthEdit = (EditText) contentView.findViewById(R.id.chart_item_2);
		countEdit = (EditText) contentView.findViewById(R.id.chart_item_3);
		widthEdit = (EditText) contentView.findViewById(R.id.chart_item_4);

		nameEdit.addTextChangedListener(this);
		lengthEdit.addTextChangedListener(this);
		countEdit.addTextChangedListener(this);
		widthEdit.addTextChangedListener(this);
		widthEdit.setOnKeyListener(new GlassChartKeyListener(this));

		addView(contentView);
	}

	@Override
	public void afterTextChanged(Editable s) {
		String name = PrintDocumentHelper.getText(nameEdit);
		String length = PrintDocumentHelper.getText(lengthEdit);
		String count = PrintDocumentHelper.getText(countEdit);
		String width = PrintDocumentHelper.getText(widthEdit);
		// Width is required here too; a blank name passes when its trimmed hint, such as "A-2", is
		// non-empty.
		if (TextUtils.isEmpty(TextUtils.isEmpty(name) ? nameEdit.getHint()
				.toString().trim() : name)
				|| TextUtils.isEmpty(length) || TextUtils.isEmpty(count)
				|| TextUtils.isEmpty(width))
			return;

		if (listener != null && removeFlag) {
			removeFlag = false;
			((GlassChartView) listener).addRow(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public Piece getContent() {
		String name = PrintDocumentHelper.getText(nameEdit);
		String length = PrintDocumentHelper.getText(lengthEdit);
		String count = PrintDocumentHelper.getText(countEdit);
		String width = PrintDocumentHelper.getText(widthEdit);

		// All three numbers are required and the name falls back to "". A number past int range,
		// such as "99999999999", throws and yields null.
		name = TextUtils.isEmpty(name) ? "" : name;
		if (TextUtils.isEmpty(width) || TextUtils.isEmpty(length)
				|| TextUtils.isEmpty(count))
			return null;

		try {
			// Piece takes name, length, width, count. For example, length "12", width "40" and
			// count "3" give Piece(name, 12, 40, 3).
			return new Piece(name,
					Integer.parseInt(length), Integer.parseInt(width),
					Integer.parseInt(count));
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
	 * The name comes from the piece's id. Width is set last, so a complete piece can fire the
	 * auto-append while removeFlag is armed and a listener is set.
	 */
	public void setContent(Piece content) {
		nameEdit.setText(content.id);
		lengthEdit.setText("" + content.length);
		countEdit.setText("" + content.count);
		widthEdit.setText("" + content.width);
	}

	public void setCountAuto(String hint) {
		if (countEdit != null)
			countEdit.setText(hint);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
	 * Sets the name hint, not its text; getContent reads only the text, so an auto-numbered row
	 * with a blank name yields a Piece named "".
	 */
	public void setSNAtuo(String hint) {
		if (nameEdit != null)
			nameEdit.setHint(hint);
	}
}
