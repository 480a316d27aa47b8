// Stand-in for jxl's cell XF record as the render copy builds on it (its font and layout types
// are the copy's own): a cell format's font, number format, settings and borders, and the lock
// that a format takes once a cell uses it.
package app.io;

import java.util.HashMap;

import jxl.biff.DisplayFormat;

import app.format.CellStyle;
import app.render.RenderException;
import app.render.layout.CellAlignment;
import app.render.layout.CellBorder;
import app.render.layout.Gravity;
import app.render.layout.Handler;
import app.render.layout.Mode;
import app.spreadsheet.props.CellProperty;

public class BaseStage implements CellStyle {
    public final DimensionsBase font;
    public final DisplayFormat format;
    public boolean locked;
    public Gravity codec;
    public CellAlignment scheduler;
    public Mode mode;
    public Handler handler;
    public boolean ready;
    public int dirty;
    public int flags;
    public final HashMap<CellProperty, Object[]> borders = new HashMap<>();

    public BaseStage(DimensionsBase font, DisplayFormat format) {
        this.font = font;
        this.format = format;
    }

    public void markFlags(int flag) {
        flags |= flag;
    }

    /** Sets the border of one side: its line and colour. */
    public void dispatch(CellProperty valueSet, CellBorder border, CellAlignment alignment) throws RenderException {
        if (locked) {
            throw new WriteException(WriteException.FORMAT_LOCKED);
        }
        borders.put(valueSet, new Object[] {border, alignment});
        dirty |= 0x20;
    }
}
