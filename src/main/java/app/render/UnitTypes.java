package app.render;

import jxl.biff.DisplayFormat;

//
// This is the application render unit implementation.
//
public final class UnitTypes
{
	//
	// The initial render unit.
	//
	public static final UnitType NONE = new UnitType(0);

	//
	// Represents a render unit tab.
	//
	public static final UnitType TAB = new UnitType(9);

	//
	// Represents a render unit space.
	//
	public static final UnitType SPACE = new UnitType(41);

	//
	// Represents a render unit break.
	//
	public static final UnitType BREAK = new UnitType(42);

	//
	// Represents the render unit hyphen.
	//
	public static final UnitType HYPHEN = new UnitType(44);

	//
	// Represents the render unit dash.
	//
	public static final UnitType DASH = new UnitType(43);

	//
	// This is the application render unit type.
	//
	public static final class UnitType implements DisplayFormat
	{
		//
		// Store the render unit value.
		//
		public int value;

		//
		// Store the render unit value.
		//
		public UnitType(int value)
		{
			this.value = value;
		}

		/**
		 * The argument is ignored; the value comes only from the constructor or the public field.
		 */
		@Override // DisplayFormat
		public void initialize(int value)
		{
		}

		/**
		 * Every unit type reports itself set and valid, whatever its value.
		 */
		@Override // DisplayFormat
		public boolean isInitialized()
		{
			return true;
		}

		@Override // DisplayFormat
		public int getFormatIndex()
		{
			// The id is the raw value passed to the constructor.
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
			// The hash is the raw value, matching equals, so equal types hash alike.
			return value;
		}

		@Override // Object
		public boolean equals(Object object)
		{
			if (object == this)
			{
				return true;
			}
			// Only value is compared, so separate instances with the same value are equal.
			if (!(object instanceof UnitType))
			{
				return false;
			}
			UnitType options = (UnitType) object;
			return value == options.value;
		}
	}
}
