/*
 * Empty subclass: inherits PrintActivity unchanged under its own class name.
 */
package app.stubs;

import app.jalnovia.print.PrintActivity;

public class ArcStub25 extends PrintActivity {
}
