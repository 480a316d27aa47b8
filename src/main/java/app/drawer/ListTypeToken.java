package app.drawer;

import java.util.List;

import app.model.ChartItem;

import com.google.gson.reflect.TypeToken;

// Captures the generic list type at runtime
class ListTypeToken extends TypeToken<List<ChartItem>> {
    /**
     * The type argument lives in this class's generic superclass signature, which erasure leaves
     * intact.
     */
    public ListTypeToken() {
    }
}
