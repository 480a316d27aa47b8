/*
 * Empty subclass: inherits BatchActivity unchanged under its own class name.
 */
package app.stubs;

import app.activity.BatchActivity;

public class ArcStub20 extends BatchActivity {
}
