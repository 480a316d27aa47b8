/*
 * Empty subclass: inherits GlassBatchActivity unchanged under its own class name.
 */
package app.stubs;

import app.glass.GlassBatchActivity;

public class ArcStub01 extends GlassBatchActivity {
}
