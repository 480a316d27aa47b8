// Stand-in for a jxl format constant as the render copy names it (jxl's own types don't take the
// copy's names): a cell colour or alignment code, by its value.
package app.render.layout;

public final class CellAlignment {
    public static final CellAlignment NORMAL = new CellAlignment(0);
    public static final CellAlignment FILL = new CellAlignment(4);

    public final int value;

    public CellAlignment(int value) {
        this.value = value;
    }
}
