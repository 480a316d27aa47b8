/*
 * Empty subclass: inherits BackupActivity unchanged under its own class name.
 */
package app.stubs;

import app.activity.BackupActivity;

public class ArcStub29 extends BackupActivity {
}
