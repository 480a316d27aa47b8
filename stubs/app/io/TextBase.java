// Stand-in for jxl's cell value record as the render copy builds on it (its cells are the
// spreadsheet copy's, not jxl's): a cell's type, place and style, written as its row, column and
// format index.
package app.io;

import app.format.CellStyle;

public class TextBase {
    public final Object type;
    public final int column;
    public final int row;
    public final Object style;

    public TextBase(Object type, int column, int row, Object style) {
        this.type = type;
        this.column = column;
        this.row = row;
        this.style = style;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public CellStyle getStyle() {
        return (CellStyle) style;
    }

    public byte[] getBytes() {
        // Row, column and a format index of 0, each as two little-endian bytes.
        return new byte[] {(byte) row, (byte) (row >> 8), (byte) column, (byte) (column >> 8), 0, 0};
    }
}
