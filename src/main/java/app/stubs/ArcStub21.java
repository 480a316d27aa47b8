/*
 * Empty subclass: inherits PrintResultActivity unchanged under its own class name.
 */
package app.stubs;

import app.jalnovia.print.PrintResultActivity;

public class ArcStub21 extends PrintResultActivity {
}
