package app.spreadsheet;

import app.render.ValueVisitor;

/**
 * Read access to a sheet's dimensions, name, cell values and view.
 */
public interface Sheet {
    int getRowCount();

    int getColumnCount();

    String getName();

    ValueVisitor getCell(int i, int i2);

    SheetView getView();
}
