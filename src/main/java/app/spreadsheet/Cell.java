package app.spreadsheet;

import app.format.CellStyle;

/**
 * Read-only view of one cell: position, text, style and type, with no setters declared.
 */
public interface Cell {
    /**
     * 返回单元格的行编号
     * @return 单元格的行
     */
    int getRow();

    /**
     * 返回单元格的列号
     * @return 单元格的列号
     */
    int getColumn();

    /**
     * 返回单元格的内容
     * @return 单元格的内容
     */
    String getText();

    /**
     * 返回单元格相关的样式
     * @return 单元格相关的样式
     */
    CellStyle getStyle();

    /**
     * 返回单元格的类型
     * @return 单元格的类型
     */
    CellType getType();
}
