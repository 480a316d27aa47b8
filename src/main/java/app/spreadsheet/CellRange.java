package app.spreadsheet;

/**
 * A rectangular block defined only by its two opposite corner cells.
 */
public interface CellRange {

    /**
     * 范围的左上角单元格
     * @return 范围的左上单元格
     */
    Cell getLeft();

    /**
     * 范围的右下角单元格
     * @return 范围的右下角单元格
     */
    Cell getRight();
}
