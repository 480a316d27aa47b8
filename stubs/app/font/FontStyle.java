// Stand-in for Compose's FontStyle (a value class Java can't name): 0 normal, 1 italic.
package app.font;

public final class FontStyle {
    public static final FontStyle DEFAULT = new FontStyle(0);

    public final int value;

    public FontStyle(int value) {
        this.value = value;
    }
}
