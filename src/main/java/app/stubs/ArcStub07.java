/*
 * Empty subclass: inherits PatternActivity2 unchanged under its own class name.
 */
package app.stubs;

import app.pattern.PatternActivity2;

public class ArcStub07 extends PatternActivity2 {
}
