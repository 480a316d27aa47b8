/*
 * Empty subclass: inherits FeedbackActivity unchanged under its own class name.
 */
package app.stubs;

import app.activity.FeedbackActivity;

public class ArcStub06 extends FeedbackActivity {
}
