/*
 * Empty subclass: inherits TeachActivity unchanged under its own class name.
 */
package app.stubs;

import app.activity.TeachActivity;

public class ArcStub24 extends TeachActivity {
}
