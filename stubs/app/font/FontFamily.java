// Stand-in for Compose's FontFamily as SpanStyleApplier hands it to the typeface resolver (Compose's
// font types are value classes or range-checked, so Java can't build them as the copy does).
package app.font;

public class FontFamily {
}
