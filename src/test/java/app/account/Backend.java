package app.account;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import app.api.ApiClient;
import app.model.CodeRequest;
import app.model.LoginRequest2;
import app.codec.HexUtils;
import standin.LocalBackend;

/** The local backend for the account screens' tests, and a wait for their requests. */
public final class Backend {
    public static LocalBackend start() throws Exception {
        LocalBackend backend = LocalBackend.start();
        ApiClient.baseUrl = backend.url();
        ApiClient.init();
        return backend;
    }

    /** Registers phone with password "abc123" through the app's backend client, the code the backend sent. */
    public static void register(LocalBackend backend, String phone, String reference) {
        CodeRequest code = new CodeRequest();
        code.phone = phone;
        code.businessCode = 100000;
        ApiClient.getApi().sendVerifyCode(code).blockingFirst();
        LoginRequest2 register = new LoginRequest2();
        register.phone = phone;
        register.reference = reference;
        register.password = HexUtils.encode("abc123");
        register.verifyCode = backend.sentCode(phone);
        ApiClient.getApi().register(register).blockingFirst();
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
