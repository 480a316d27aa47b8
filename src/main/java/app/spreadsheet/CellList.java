/*
 * BaseActivity subclass whose createBuilder returns its own empty CellListBuilder and whose
 * toString just defers to the parent.
 */
package app.spreadsheet;

import app.common.BaseActivity;

public final class CellList extends BaseActivity {
    @Override
    public final String toString() {
        return super.toString();
    }

    @Override
    public final CellList.CellListBuilder createBuilder() {
        return new CellList.CellListBuilder();
    }

    public static final class CellListBuilder extends BaseActivity.Builder {
    }
}
