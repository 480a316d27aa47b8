/*
 * Empty subclass: inherits RegisterActivity unchanged under its own class name.
 */
package app.stubs;

import register.RegisterActivity;

public class ArcStub26 extends RegisterActivity {
}
