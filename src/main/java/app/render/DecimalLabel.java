/*
 * Number cell on TextBase that reports CellType.NUMBER and always encodes and displays the value
 * 0.0.
 */
package app.render;

import java.text.DecimalFormat;

import jxl.biff.DoubleHelper;

import app.spreadsheet.Cell;
import app.spreadsheet.CellType;

import app.io.TextBase;

public final class DecimalLabel extends TextBase implements Cell
{
	protected DecimalLabel()
	{
		super(null, 0, 0, null);
	}

	@Override
	public CellType getType()
	{
		return CellType.NUMBER;
	}

	@Override
	public byte[] getBytes()
	{
		byte[] bytes = super.getBytes();
		// The 14-byte record keeps the first 6 bytes from TextBase, followed by the 8-byte IEEE
		// form of 0.0 written at offset 6.
		byte[] numerals = new byte[14];
		System.arraycopy(bytes, 0, numerals, 0, 6);
		DoubleHelper.getIEEEBytes(0.0, numerals, 6);
		return numerals;
	}

	@Override
	public String getText()
	{
		if (format == null)
		{
			// The shared static format is stored on first use, so later calls use this same
			// instance.
			format = sharedFormat;
		}
		return format.format(0.0);
	}

	public DecimalFormat format;
	public static DecimalFormat sharedFormat = new DecimalFormat("#.###");
}
