/*
 * Empty subclass: inherits WithdrawActivity unchanged under its own class name.
 */
package app.stubs;

import app.activity.WithdrawActivity;

public class ArcStub03 extends WithdrawActivity {
}
