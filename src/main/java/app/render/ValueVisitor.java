package app.render;

import app.data.Value;

import app.spreadsheet.Cell;

//
// Visits the cell value.
//
public interface ValueVisitor extends Cell
{
	/**
	 * Implementers are also Cells, so a visitor can stand in for a cell.
	 */
	public void visit(Value value);
}
