// Stand-in for jxl's label record as the render copy builds on it (its cells are the spreadsheet
// copy's, not jxl's): a text cell with its place, text and format.
package app.io;

import app.format.CellStyle;
import app.spreadsheet.CellType;

public class BaseCell {
    public final int row;
    public final int column;
    public final String text;
    public final BaseStage stage;

    public BaseCell(int row, int column, String text, BaseStage stage) {
        this.row = row;
        this.column = column;
        this.text = text;
        this.stage = stage;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public String getText() {
        return text;
    }

    public CellStyle getStyle() {
        return stage;
    }

    public CellType getType() {
        return CellType.LABEL;
    }
}
