/*
 * Display settings bound to one Sheet: page orientation defaulting to portrait, grid and headers
 * shown, empty header and footer cell lists, and a dirty flag that starts false.
 */
package app.spreadsheet;

import jxl.format.PageOrientation;

public final class SheetView {
    public PageOrientation defaultStyle;
    public Sheet sheet;
    public boolean dirty;
    public CellList headerCells;
    public CellList footerCells;
    public boolean showGrid;
    public boolean showHeaders;

    public SheetView(Sheet s) {
        sheet = s;
        defaultStyle = DEFAULT_STYLE;
        dirty = false;
        headerCells = new CellList();
        footerCells = new CellList();
        showGrid = true;
        showHeaders = true;
    }

    public static final PageOrientation DEFAULT_STYLE = PageOrientation.PORTRAIT;
}
