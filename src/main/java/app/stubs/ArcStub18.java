/*
 * Empty subclass: inherits LabelActivity unchanged under its own class name.
 */
package app.stubs;

import label.LabelActivity;

public class ArcStub18 extends LabelActivity {
}
