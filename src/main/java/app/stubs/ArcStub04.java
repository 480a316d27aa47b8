/*
 * Empty subclass: inherits SimpleOptimizeActivity unchanged under its own class name.
 */
package app.stubs;

import app.drawer.SimpleOptimizeActivity;

public class ArcStub04 extends SimpleOptimizeActivity {
}
