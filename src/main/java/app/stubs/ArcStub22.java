/*
 * Empty subclass: inherits GlassMainActivity unchanged under its own class name.
 */
package app.stubs;

import app.glass.GlassMainActivity;

public class ArcStub22 extends GlassMainActivity {
}
