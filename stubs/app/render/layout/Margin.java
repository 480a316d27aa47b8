// Stand-in for a jxl format constant as the render copy names it: a font's line setting, by its
// value.
package app.render.layout;

public final class Margin {
    public static final Margin DEFAULT = new Margin(0);
    public static final Margin CENTERED = new Margin(1);

    public final int value;

    public Margin(int value) {
        this.value = value;
    }
}
