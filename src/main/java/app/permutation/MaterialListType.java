package app.permutation;

import java.util.List;

import app.model.ChartItem;

import com.google.gson.reflect.TypeToken;

/** 原料列表类型 */
class MaterialListType extends TypeToken<List<ChartItem>> {
	/**
	 * Its type supplies List<ChartItem> when the saved PERMUTATION_M JSON is read back.
	 */
	public MaterialListType() {}
}
