/*
 * Empty subclass: inherits GuideActivity unchanged under its own class name.
 */
package app.stubs;

import app.jalnovia.guide.GuideActivity;

public class ArcStub15 extends GuideActivity {
}
