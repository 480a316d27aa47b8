/*
 * Empty subclass: inherits GlassSchemeActivity unchanged under its own class name.
 */
package app.stubs;

import app.glass.GlassSchemeActivity;

public class ArcStub19 extends GlassSchemeActivity {
}
