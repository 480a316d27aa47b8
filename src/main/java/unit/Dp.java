/*
 * Wraps a float dp value and compares, hashes and tests equality with Float.compare rules, so NaN
 * equals NaN and 0.0 differs from -0.0.
 */
package unit;


/**
 * 密度无关像素：一种用于指定独立于屏幕的 尺寸 的像素，它可以确保在各种屏幕上，尺寸看起来与实际物理尺寸大致相同
 */
public final class Dp implements Comparable<Dp> {

    public final float value;

    public Dp(float value) {
        this.value = value;
    }
    /**
     * Unlike ==, this treats NaN as equal to itself.
     */
    public static final boolean floatEquals(float a, float b) {
        return Float.compare(a, b) == 0;
    }
    public static String toDpString(float value) {
        // NaN marks an unspecified size; for example, 16.0 prints as 16.0.dp.
        return Float.isNaN(value) ? "Dp.Unspecified" : value + ".dp";
    }
    @Override
    public final String toString() {
        return toDpString(value);
    }

    @Override
    public final int compareTo(Dp other) {
        return Float.compare(value, other.value);
    }
    
    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.value);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof Dp && Float.compare(this.value, ((Dp)other).value) == 0;
    }

}
