/*
 * Empty subclass: inherits AboutActivity unchanged under its own class name.
 */
package app.stubs;

import app.activity.AboutActivity;

public class ArcStub09 extends AboutActivity {
}
