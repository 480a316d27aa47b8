/*
 * Builds the inherited pattern from pieces joined with the inherited concat.
 */
package app.render;

import java.text.SimpleDateFormat;

import app.data.FormatBase;

public final class PatternFormat extends FormatBase
{
	public PatternFormat()
	{
		pattern = concat(concat(";;;", "a", "AM/PM"), "S", "0");
		new SimpleDateFormat(";;;");
	}
}
