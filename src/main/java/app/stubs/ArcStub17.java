/*
 * Empty subclass: inherits DimenInputActivity unchanged under its own class name.
 */
package app.stubs;

import app.dimen.DimenInputActivity;

public class ArcStub17 extends DimenInputActivity {
}
