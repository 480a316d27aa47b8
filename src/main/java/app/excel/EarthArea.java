/*
 * Holds sector and coordinate values and computes a sector's area from its radius and angle, with
 * sine and cosine helpers that take degrees.
 */
package app.excel;

/**
 * 扇形面积计算：面积 = 角度 × π × 半径² / 360
 */
public final class EarthArea {

    // 半径
    public double radius;
    public double centerLatitude;
    public double centerLongitude;
    public double spanLatitude;
    // 面积
    public double area;
    // 角度
    public double spanDegrees;

    public static double cosDegrees(double d) {
        return Math.cos(d * 3.141592653589793 / 180.0);
    }

    public static double sinDegrees(double d) {
        return Math.sin(d * 3.141592653589793 / 180.0);
    }

    // 计算扇形面积
    public final void computeArea() {
        // Example: spanDegrees 90 and radius 2 give 90 × π × 4 / 360 = π ≈ 3.1416.
        area = ((spanDegrees * 3.141592653589793) * radius * radius) / 360.0;
    }
}
