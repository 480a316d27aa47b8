// Stand-in for Compose's SpanStyle as SpanStyleApplier reads it: the font attributes of a range.
package app.style;

import app.font.FontFamily;
import app.font.FontStyle;
import app.font.FontWeight;
import app.font.FontWidth;

public final class TextStyle {
    public FontFamily family;
    public FontStyle style;
    public FontWeight weight;
    public FontWidth width;
}
