// Stand-in for jxl's ShapeType (package-private in jxl 2.6.12): a shape's type; a drawing's is
// the picture frame (75).
package chunks;

public final class OptimizeCheckListener {
    public static final OptimizeCheckListener DEFAULT = new OptimizeCheckListener(75);

    public final int value;

    public OptimizeCheckListener(int value) {
        this.value = value;
    }
}
