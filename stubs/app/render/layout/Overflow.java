// Stand-in for a jxl format constant as the render copy names it: a font's script setting, by its
// value.
package app.render.layout;

public final class Overflow {
    public static final Overflow CLIP = new Overflow(0);

    public final int value;

    public Overflow(int value) {
        this.value = value;
    }
}
