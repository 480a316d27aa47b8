/*
 * Empty subclass: inherits WebActivity unchanged under its own class name.
 */
package app.stubs;

import app.activity.WebActivity;

public class ArcStub08 extends WebActivity {
}
