/*
 * Final cell type built on CellBase that adds only a no-argument constructor.
 */
package app.render;

import app.spreadsheet.CellBase;

public final class Canvas2 extends CellBase
{
	public Canvas2()
	{
		super();
	}
}
