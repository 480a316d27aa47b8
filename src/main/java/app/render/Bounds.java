package app.render;

import app.io.BoundsBase;
import app.io.BaseStage;

//
// This is the rendering bounds.
//
public final class Bounds extends BoundsBase
{
	//
	// Establishes the render bounds.
	//
	public Bounds(int width, int height)
	{
		super(width, height);
	}

	//
	// Establishes the dimensions for a given stage.
	//
	public Bounds(int width, int height, BaseStage stage)
	{
		// This form also ties the bounds to a stage; the other form passes none.
		super(width, height, stage);
	}
}
