package app.permutation;

import java.util.List;

import app.model.ChartItem;

import app.typeref.TypeCapture;

/** 原料列表类型 */
class MaterialListType extends TypeCapture<List<ChartItem>> {
	/**
	 * Its type field supplies List<ChartItem> when the saved PERMUTATION_M JSON is read back.
	 */
	public MaterialListType() {}
}
