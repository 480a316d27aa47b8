/*
 * Holds one shared Precision, a built-in DisplayFormat whose format index is its public value
 * field, which starts at 14. initialize does nothing and isInitialized is always true.
 */
package app.render;

import jxl.biff.DisplayFormat;

public final class FormatHolder
{
	public static final class Precision implements DisplayFormat
	{
		public int value = 14;

		@Override // DisplayFormat
		public void initialize(int id)
		{
		}

		@Override // DisplayFormat
		public boolean isInitialized()
		{
			return true;
		}

		@Override // DisplayFormat
		public int getFormatIndex()
		{
			return value;
		}

		@Override // DisplayFormat
		public boolean isBuiltIn()
		{
			return true;
		}

		@Override // Object
		public int hashCode()
		{
			return value;
		}

		@Override // Object
		public boolean equals(Object object)
		{
			if (object == this)
			{
				return true;
			}
			if (!(object instanceof Precision))
			{
				return false;
			}
			Precision that = (Precision) object;
			// Equality and hashing use value alone, so changing value on PRECISION also changes
			// how it compares and hashes.
			return this.value == that.value;
		}
	}

	public static final Precision PRECISION = new Precision();
}
