// Stand-in for Compose's typeface resolution that SpanStyleApplier is given: family, style, weight
// and width to a Typeface.
package app.span.resolver;

import android.graphics.Typeface;

import app.font.FontFamily;
import app.font.FontStyle;
import app.font.FontWeight;
import app.font.FontWidth;
import kotlin.jvm.functions.Function4;

public interface TypefaceResolver extends Function4<FontFamily, FontStyle, FontWeight, FontWidth, Typeface> {
}
