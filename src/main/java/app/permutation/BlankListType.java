package app.permutation;

import java.util.List;

import app.model.ChartItem;

import app.typeref.TypeCapture;

/** 待切料列表类型 */
class BlankListType extends TypeCapture<List<ChartItem>> {
	/**
	 * Its type field supplies List<ChartItem> when the saved PERMUTATION_B JSON is read back.
	 */
	public BlankListType() {}
}
