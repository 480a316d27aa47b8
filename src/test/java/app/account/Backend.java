package app.account;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import app.api.ApiClient;
import standin.LocalBackend;

/** The local backend for the account screens' tests, and a wait for their requests. */
public final class Backend {
    public static LocalBackend start() throws Exception {
        LocalBackend backend = LocalBackend.start();
        ApiClient.baseUrl = backend.url();
        ApiClient.init();
        return backend;
    }

    /** Runs the main looper until done holds: replies arrive from the IO threads. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
