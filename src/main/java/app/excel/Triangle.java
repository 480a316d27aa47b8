package app.excel;

public final class Triangle {
    public double angleA;
    public double angleB;
    public double angleC;
    public double area;
    public double height;
    public double inradius;
    public double perimeter;
    public double projectionX;
    public double projectionY;
    public double projectionZ;
    public double ratio;
    public double sideA;
    public double sideB;

    /**
     * Works in degrees. The argument of asinDegrees must lie in [-1, 1], otherwise the result is
     * NaN.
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
     * Area is ½·height·sideB·sin(angleA). The inradius field holds sideA·sideB·height / (4·area).
     * The ratio field holds 2·area / perimeter. Example: sideA=3, sideB=4, height=5, angleA=90
     * gives area 10, perimeter 12, inradius 1.5 and ratio about 1.667.
     */
    public final void compute() {
        this.perimeter = this.sideA + this.sideB + this.height;
        this.projectionX = sinDegrees(this.angleC) * this.height;
        this.projectionY = sinDegrees(this.angleA) * this.height;
        this.projectionZ = sinDegrees(this.angleA) * this.sideB;
        double d = (this.projectionY * this.sideB) / 2.0d;
        this.area = d;
        this.inradius = (this.sideA * this.sideB) * this.height;
        this.inradius /= d * 4.0d;
        this.ratio = (d / this.perimeter) * 2.0d;
    }
}
