// Stand-in for Compose's Density (served, but its unit conversions take value classes, whose
// mangled names Java can't implement): density, font scale and the conversions DensityImpl gives.
package unit;

public interface Density {
    float getDensity();

    float getFontScale();

    float toPx(float dp);

    int roundToPx(float dp);

    float toDp(long value);

    long toSize(long value);
}
