package drawing;

public final class PathDrawer {

    public final Settings2 target;

    public PathDrawer(Settings2 scope) {
        this.target = scope;
    }

    /**
     * Passes the rectangle from (0, 0) to (width, height) with mode 1 to the target's canvas.
     */
    public void drawRect(float width, float height) {
        // canvas() is read on every call rather than kept.
        target.canvas()
                .clipRect(0.0f, 0.0f, width, height, 1);
    }
}
