package app.drawer;

import java.util.List;

import app.model.SchemeRecord;

import app.typeref.TypeCapture;

// Captures the generic list type at runtime
class ListTypeToken extends TypeCapture<List<SchemeRecord>> {
    /**
     * The type argument lives in this class's generic superclass signature, which erasure leaves
     * intact.
     */
    public ListTypeToken() {
    }
}
