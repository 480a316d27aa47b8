package app.render;

import app.render.layout.CellAlignment;
import app.render.layout.Margin;
import app.render.layout.Overflow;

//
// This is the presets.
//
public abstract class Presets
{
	//
	// The default render dimensions.
	//
	public static final Dimensions DEFAULT = new Dimensions();

	//
	// The first render dimensions.
	//
	public static final Dimensions FIRST = new Dimensions(Dimensions.SMALL, Margin.CENTERED,
		CellAlignment.FILL, Overflow.CLIP);

	//
	// The second render pipeline stage.
	//
	public static final PipelineStage SECOND = new PipelineStage(DEFAULT, UnitTypes.NONE);

	//
	// The third render pipeline stage.
	//
	public static final PipelineStage THIRD = new PipelineStage(FIRST);

	//
	// The last render pipeline.
	//
	public static final PipelineStage FOURTH = new PipelineStage(new PatternFormat());
}
