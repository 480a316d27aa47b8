// Stand-in for the screen-density adapter library that MyApp starts: not served, and under
// Robolectric the system density is kept, so starting it changes nothing.
package app.display;

import android.app.Application;

public final class DisplayHelper {
    public static void init(Application application) {
    }
}
