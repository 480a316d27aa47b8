package ui.splash;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import standin.LocalBackend;

/**
 * Robolectric runner of the start: before any app starts it starts the local backend and points
 * the app's backend setting (jalnovia.api.url) at it.
 */
public final class StartRunner extends RobolectricTestRunner {
    public static LocalBackend backend;

    public StartRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        if (backend == null) {
            try {
                backend = LocalBackend.start();
            } catch (IOException e) {
                throw new InitializationError(e);
            }
            System.setProperty("jalnovia.api.url", backend.url());
        }
    }
}
