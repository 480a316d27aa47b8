/*
 * Empty subclass: inherits ArcActivity unchanged under its own class name.
 */
package app.stubs;

import app.arc.ArcActivity;

public class ArcStub33 extends ArcActivity {
}
