/*
 * Empty subclass: inherits PayActivity unchanged under its own class name.
 */
package app.stubs;

import app.pay.PayActivity;

public class ArcStub14 extends PayActivity {
}
