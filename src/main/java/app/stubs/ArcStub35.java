/*
 * Empty subclass: inherits DeadActivity unchanged under its own class name.
 */
package app.stubs;

import app.account.security.DeadActivity;

public class ArcStub35 extends DeadActivity {
}
