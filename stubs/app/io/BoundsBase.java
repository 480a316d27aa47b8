// Stand-in for jxl's blank-cell record as the render copy builds on it (its own format types are
// not jxl's): a blank cell's place and, where given, its format.
package app.io;

public class BoundsBase {
    public final int width;
    public final int height;
    public final BaseStage stage;

    public BoundsBase(int width, int height) {
        this(width, height, null);
    }

    public BoundsBase(int width, int height, BaseStage stage) {
        this.width = width;
        this.height = height;
        this.stage = stage;
    }
}
