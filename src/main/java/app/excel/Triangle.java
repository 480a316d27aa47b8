/*
 * Holds a triangle's sides and its angles in degrees. compute derives perimeter, heights, area,
 * circumradius and inradius from the three sides, angleA and angleC; angleB is not read there.
 * Each height is a side times the sine of an angle at its end, so each angle must match the sides
 * it lies between.
 */
package app.excel;

public final class Triangle {
    public double angleA;
    public double angleB;
    public double angleC;
    public double area;
    public double sideC;
    public double circumradius;
    public double inradius;
    public double perimeter;
    public double heightA;
    public double heightB;
    public double heightC;
    public double sideA;
    public double sideB;

    /**
     * Gives the angle in degrees whose sine is d; d outside [-1, 1] yields NaN.
     */
    public static double asinDegrees(double d) {
        return (Math.asin(d) * 180.0d) / 3.141592653589793d;
    }

    public static double cosDegrees(double d) {
        return Math.cos((d * 3.141592653589793d) / 180.0d);
    }

    public static double sinDegrees(double d) {
        return Math.sin((d * 3.141592653589793d) / 180.0d);
    }

    /**
     * Area is ½·sideC·sideB·sin(angleA). The circumradius is sideA·sideB·sideC / (4·area) and the
     * inradius 2·area / perimeter. Example: sideA=5, sideB=4, sideC=3, angleA=90, angleC=36.87
     * gives area 6, perimeter 12, circumradius 2.5 and inradius 1.
     */
    public final void compute() {
        this.perimeter = this.sideA + this.sideB + this.sideC;
        this.heightA = sinDegrees(this.angleC) * this.sideB;
        this.heightB = sinDegrees(this.angleA) * this.sideC;
        this.heightC = sinDegrees(this.angleA) * this.sideB;
        // Half of base sideB times its height heightB.
        double d = (this.heightB * this.sideB) / 2.0d;
        this.area = d;
        this.circumradius = (this.sideA * this.sideB) * this.sideC;
        this.circumradius /= d * 4.0d;
        this.inradius = (d / this.perimeter) * 2.0d;
    }
}
