/*
 * Empty subclass: inherits SecurityActivity unchanged under its own class name.
 */
package app.stubs;

import app.account.security.SecurityActivity;

public class ArcStub27 extends SecurityActivity {
}
