// Stand-in for Compose's FontWeight as SpanStyleApplier builds it (0 when the style names none).
package app.font;

public final class FontWeight {
    public final int value;

    public FontWeight(int value) {
        this.value = value;
    }
}
