/*
 * Empty subclass: inherits ChooseActivity unchanged under its own class name.
 */
package app.stubs;

import choose.ChooseActivity;

public class ArcStub31 extends ChooseActivity {
}
