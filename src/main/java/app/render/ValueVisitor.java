package app.render;

import jxl.format.CellFormat;

import app.spreadsheet.Cell;

//
// Visits the cell value.
//
public interface ValueVisitor extends Cell
{
	/**
	 * Implementers are also Cells, so a visitor can stand in for a cell.
	 */
	public void visit(CellFormat value);
}
