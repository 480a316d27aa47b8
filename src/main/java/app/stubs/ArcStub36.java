/*
 * Empty subclass: inherits VipActivity unchanged under its own class name.
 */
package app.stubs;

import app.ui.vip.VipActivity;

public class ArcStub36 extends VipActivity {
}
