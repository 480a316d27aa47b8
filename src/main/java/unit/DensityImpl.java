/*
 * Immutable value holding a screen density and a font scale, with equality through Float.compare
 * and a hash code that matches it. toPx multiplies dp by the density. toDp and toSize hand off to
 * DensityConversions and pass this instance along.
 */
package unit;

/**
 * 持有屏幕密度 density 和字体缩放比例 fontScale，并据此进行尺寸单位转换
 */
public final class DensityImpl implements Density {

    public final float density;
    public final float fontScale;

    @Override
    public final float getDensity() {
        return density;
    }

    @Override
    public final float getFontScale() {
        return fontScale;
    }

    public DensityImpl(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }

    @Override
    public final String toString() {
        return "DensityImpl(density=" + this.density + ", fontScale=" + this.fontScale + ')';
    }

    @Override
    public final int hashCode() {
        // floatToIntBits folds every NaN into one bit pattern, which matches Float.compare
        // treating NaN as equal to itself and 0.0 as different from -0.0.
        int result = Float.floatToIntBits(this.density);
        // The density hash is multiplied by 31 before adding the font scale, so swapping the two
        // values changes the result.
        result = result * 31 + Float.floatToIntBits(this.fontScale);
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DensityImpl)) {
            return false;
        } else {
            // Both fields are compared with Float.compare, as Dp does.
            if (Float.compare(this.density, ((DensityImpl)other).density) != 0) {
                return false;
            } else {
                return Float.compare(this.fontScale, ((DensityImpl)other).fontScale) == 0;
            }
        }
    }

    @Override
    public final float toPx(float dp) {
        // For example, density 2.5 turns 16 dp into 40 px; fontScale plays no part here.
        return getDensity() * dp;
    }

    @Override
    public final int roundToPx(float dp) {
        throw null;
    }

    @Override
    public final float toDp(long value) {
        return DensityConversions.toDp(value, this);
    }

    @Override
    public final long toSize(long value) {
        return DensityConversions.toSize(value, this);
    }
}
