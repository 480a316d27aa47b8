// Stand-in for Compose's draw scope as PathDrawer uses it (its canvas clips with a value-class
// clip op that Java can't pass): the canvas of the scope, clipped to a rectangle with an op
// number (0 difference, 1 intersect).
package drawing;

public interface Settings2 {
    ClipCanvas canvas();

    interface ClipCanvas {
        void clipRect(float left, float top, float right, float bottom, int clipOp);
    }
}
