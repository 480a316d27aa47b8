/*
 * Empty subclass: inherits SplashActivity unchanged under its own class name.
 */
package app.stubs;

import ui.splash.SplashActivity;

public class ArcStub05 extends SplashActivity {
}
