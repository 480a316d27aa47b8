package app.drawer;

import java.util.List;

import app.model.ModelEntry;

/**
 * Subclassing keeps List<ModelEntry> in the generic superclass, readable through reflection.
 */
class ListTypeToken2 extends app.typeref.TypeCapture<List<ModelEntry>> {
    public ListTypeToken2() {}
}
