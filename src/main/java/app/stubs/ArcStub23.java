/*
 * Empty subclass: inherits GlassViewActivity unchanged under its own class name.
 */
package app.stubs;

import app.glass.GlassViewActivity;

public class ArcStub23 extends GlassViewActivity {
}
