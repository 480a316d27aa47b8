package application;

import android.app.Application;

/**
 * The application class that BaseApp builds on.
 */
public class BaseApplication extends Application {
}
