/*
 * Configures a rendering stage on top of BaseStage. The constructors choose dimensions and a
 * display format, falling back to Presets.DEFAULT or UnitTypes.NONE. Each setter first refuses a
 * locked stage by throwing WriteException, then stores its value and sets a bit in the inherited
 * dirty mask.
 */
package app.render;

import jxl.biff.DisplayFormat;

import jxl.common.Assert;

import app.io.BaseStage;
import app.io.WriteException;

import app.render.layout.CellAlignment;
import app.render.layout.CellBorder;
import app.render.layout.Gravity;
import app.render.layout.Handler;
import app.render.layout.Mode;

import app.spreadsheet.props.CellProperty;

//
// This describes the rendering pipeline stage.
//
public final class PipelineStage extends BaseStage
{
	//
	// Establishes the pipeline stage.
	//
	public PipelineStage(DisplayFormat options)
	{
		super(Presets.DEFAULT, options);
	}

	//
	// Establishes the pipeline stage.
	//
	public PipelineStage(Dimensions bounds)
	{
		super(bounds, UnitTypes.NONE);
	}

	//
	// Establishes the pipeline stage.
	//
	public PipelineStage(Dimensions bounds, DisplayFormat options)
	{
		super(bounds, options);
	}

	@Override
	public void dispatch(CellProperty valueSet, CellBorder border, CellAlignment alignment)
	throws RenderException
	{
		throw new NullPointerException();
	}

	public void dispatch(CellProperty valueSet, CellBorder border)
	throws RenderException
	{
		// Calls BaseStage's three-argument dispatch directly with CellAlignment.NORMAL, going
		// around this class's own override.
		super.dispatch(valueSet, border, CellAlignment.NORMAL);
	}

	//
	// Uses a specific format.
	//
	public void setCodec(Gravity format)
	throws RenderException
	{
		if (locked)
		{
			throw new WriteException(WriteException.FORMAT_LOCKED);
		}
		Assert.verify(!locked);
		this.codec = format;
		// setCodec, setHandler and markReady all set bit 0x10, so dirty alone cannot tell which of
		// them ran.
		dirty |= 0x10;
	}

	//
	// Uses a specific CellAlignment.
	//
	public void setScheduler(CellAlignment alignment)
	throws RenderException
	{
		Mode mode = Mode.SYNC;
		if (locked)
		{
			throw new WriteException(WriteException.FORMAT_LOCKED);
		}
		Assert.verify(!locked);
		this.scheduler = alignment;
		this.mode = mode;
		// Example: dirty starts at 0, becomes 0x10 after setCodec and 0x50 after this call. The
		// call also sets mode to SYNC and passes 16384 to markFlags.
		dirty |= 0x40;
		markFlags(16384);
	}

	//
	// Sets the handler.
	//
	public void setHandler(Handler handler)
	throws RenderException
	{
		if (locked)
		{
			throw new WriteException(WriteException.FORMAT_LOCKED);
		}
		Assert.verify(!locked);
		this.handler = handler;
		dirty |= 0x10;
	}

	//
	// Marks the pipeline stage ready.
	//
	public void markReady()
	throws RenderException
	{
		if (locked)
		{
			throw new WriteException(WriteException.FORMAT_LOCKED);
		}
		Assert.verify(!locked);
		this.ready = true;
		dirty |= 0x10;
	}
}
