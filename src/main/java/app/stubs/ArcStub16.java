/*
 * Empty subclass: inherits NineActivity unchanged under its own class name.
 */
package app.stubs;

import app.nine.NineActivity;

public class ArcStub16 extends NineActivity {
}
