package app.render;

import app.data.Option;

public final class FormatHolder
{
	public static final class Precision implements Option
	{
		/**
		 * Starts at 14; it is public and mutable, and getId, hashCode and equals all follow it.
		 */
		public int value = 14;

		@Override // Option
		public void initialize(int id)
		{
		}

		@Override // Option
		public boolean isSet()
		{
			return true;
		}

		@Override // Option
		public int getId()
		{
			return value;
		}

		@Override // Option
		public boolean isValid()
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
			return this.value == that.value;
		}
	}

	/**
	 * One shared instance, so a change to its value is seen by every user.
	 */
	public static final Precision PRECISION = new Precision();
}
