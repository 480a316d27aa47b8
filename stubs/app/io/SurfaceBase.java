// Stand-in for a library-internal base of the render copy (not in this tree): BaseSurface adds
// nothing to it.
package app.io;

public class SurfaceBase {
}
