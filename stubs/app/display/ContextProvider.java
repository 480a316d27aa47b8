// Stand-in for the screen-density adapter library's holder of the application (see DisplayHelper):
// the app itself.
package app.display;

import android.content.Context;

import com.pritaria.jalnovia.app.MyApp;

public final class ContextProvider {
    private ContextProvider() {
    }

    public static Context getContext() {
        return MyApp.instance;
    }
}
