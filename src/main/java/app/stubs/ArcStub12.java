/*
 * Empty subclass: inherits IndexActivity unchanged under its own class name.
 */
package app.stubs;

import app.index.IndexActivity;

public class ArcStub12 extends IndexActivity {
}
