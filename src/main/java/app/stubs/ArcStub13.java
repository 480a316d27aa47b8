/*
 * Empty subclass: inherits PatternActivity unchanged under its own class name.
 */
package app.stubs;

import app.pattern.PatternActivity;

public class ArcStub13 extends PatternActivity {
}
