package app.drawer;

import java.util.List;

import app.model.ChartItem;

import com.google.gson.reflect.TypeToken;

/**
 * Subclassing keeps List<ChartItem> in the generic superclass, readable through reflection.
 */
class ListTypeToken2 extends TypeToken<List<ChartItem>> {
    public ListTypeToken2() {}
}
