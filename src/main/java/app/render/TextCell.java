package app.render;

import app.io.BaseCell;

import app.spreadsheet.Cell;

//
// A text cell in the spreadsheet.
//
public final class TextCell extends BaseCell implements Cell
{
	//
	// Establishes the spreadsheet cell.
	//
	public TextCell(int row, int column, String text, PipelineStage stage)
	{
		// Row, column, text and stage go to BaseCell unchanged.
		super(row, column, text, stage);
	}
}
