/*
 * Empty subclass: inherits TriangleActivity unchanged under its own class name.
 */
package app.stubs;

import app.triangle.TriangleActivity;

public class ArcStub32 extends TriangleActivity {
}
