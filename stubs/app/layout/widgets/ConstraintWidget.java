// Stand-in for ConstraintLayout's solver widget as ConstraintMeasurer reads it (the served
// constraintlayout-core keeps these as private fields and enums): a child's size behaviours per
// axis (3 match constraints), ratio, match-constraint defaults (4 ratio), size and baseline.
package app.layout.widgets;

public class ConstraintWidget {
    public final int[] dimensionBehaviors = new int[2];
    public final int[] matchConstraintDefaults = new int[2];
    public float dimensionRatio;
    public boolean hasBaseline;
    public int baselineDistance;
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
