/*
 * Empty subclass: inherits LoginActivity unchanged under its own class name.
 */
package app.stubs;

import app.auth2.LoginActivity;

public class ArcStub10 extends LoginActivity {
}
