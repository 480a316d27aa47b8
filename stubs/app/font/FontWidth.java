// Stand-in for the font width that SpanStyleApplier hands to the typeface resolver (1 when the
// style names none).
package app.font;

public final class FontWidth {
    public final int value;

    public FontWidth(int value) {
        this.value = value;
    }
}
