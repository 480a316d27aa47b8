// Stand-in for jxl's writable font record as the render copy builds on it (its constructors take
// jxl's own types): a font's four numeric parts, or a copy of another font's.
package app.io;

public class DimensionsBase {
    public final int width;
    public final int height;
    public final int margin;
    public final int align;

    public DimensionsBase(int width, int height, int margin, int align) {
        this.width = width;
        this.height = height;
        this.margin = margin;
        this.align = align;
    }

    public DimensionsBase(DimensionsBase src) {
        this(src.width, src.height, src.margin, src.align);
    }
}
