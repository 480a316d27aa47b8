package app.render;

import app.render.layout.CellAlignment;
import app.render.layout.Margin;
import app.render.layout.Overflow;

import app.io.DimensionsBase;

//
// This is the application dimensions.
//
public final class Dimensions extends DimensionsBase
{
	//
	// Establishes the render bounds.
	//
	public Dimensions(Object bounds)
	{
		// The bounds argument is not read; this always builds LARGE dimensions with default
		// margin, normal alignment and clipping.
		this(LARGE, Margin.DEFAULT, CellAlignment.NORMAL, Overflow.CLIP);
	}

	//
	// Establishes the renderer.
	//
	public Dimensions(Size width, Margin height, CellAlignment margin, Overflow align)
	{
		// Only the int value of each part reaches the base class.
		super(width.value, height.value, margin.value, align.value);
	}

	//
	// Establishes the renderer defaults.
	//
	public Dimensions()
	{
		// The defaults use SMALL (400) rather than LARGE (700).
		this(SMALL, Margin.DEFAULT, CellAlignment.NORMAL, Overflow.CLIP);
	}

	//
	// The placeholder.
	//
	public static final class Placeholder
	{
	}

	//
	// The small dimension.
	//
	public static final Size SMALL = new Size(400);

	//
	// The large dimension.
	//
	public static final Size LARGE = new Size(700);

	//
	// Establishes the dimension size.
	//
	public static final class Size
	{
		public int value;

		public Size(int value)
		{
			this.value = value;
		}
	}

	//
	// Establishes the placeholder.
	//
	static
	{
		new Placeholder();
	}

	//
	// Establishes the default dimensions.
	//
	public Dimensions(int value)
	{
		// The int argument has no effect; the result matches the no-argument defaults.
		this();
	}

	//
	// Establishes the dimensions.
	//
	public Dimensions(Dimensions src)
	{
		super(src);
	}
}
