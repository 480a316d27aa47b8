package app.permutation;

import java.util.List;

import app.model.ChartItem;

import com.google.gson.reflect.TypeToken;

/** 待切料列表类型 */
class BlankListType extends TypeToken<List<ChartItem>> {
	/**
	 * Its type supplies List<ChartItem> when the saved PERMUTATION_B JSON is read back.
	 */
	public BlankListType() {}
}
