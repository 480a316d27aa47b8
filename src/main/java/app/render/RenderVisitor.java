/*
 * Sheet that renders a TextBase and may fail with RenderException or RowsExceededException.
 */
package app.render;

import jxl.write.biff.RowsExceededException;
import app.io.TextBase;

import app.spreadsheet.Sheet;

//
// This visits the render.
//
public interface RenderVisitor extends Sheet
{
	void render(TextBase textBase)
		throws RenderException, RowsExceededException;
}
