/*
 * Runs the app's API client against a backend started fresh for each test, and drives the
 * verify-code, register and login calls in that order. startBackend points the client's static
 * base URL at the new backend before calling init, and stopBackend shuts the backend down after
 * each test. Each call is read synchronously with blockingFirst. The tests expect response code 1
 * when a call succeeds and 0 when it is refused.
 */
package app.api;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.model.ApiResponse;
import app.model.CodeRequest;
import app.model.LoginRequest;
import app.model.LoginRequest2;
import app.model.UserInfo;
import standin.LocalBackend;

/** The app's backend client against the local backend stand-in. */
public class ApiClientTest {
    private LocalBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = LocalBackend.start();
        // Assigned before init is called, so the client set up there targets this run's backend.
        ApiClient.baseUrl = backend.url();
        ApiClient.init();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static LoginRequest login(String phone, String password) {
        LoginRequest request = new LoginRequest();
        request.phone = phone;
        request.password = password;
        request.deviceID = "device-1";
        return request;
    }

    @Test
    public void registersWithASentCodeThenLogsInAndRefusesAWrongPassword() {
        CodeRequest codeRequest = new CodeRequest();
        codeRequest.phone = "138 0000 0001";
        codeRequest.businessCode = 100000;
        assertEquals(1, ApiClient.getApi().sendVerifyCode(codeRequest).blockingFirst().code);

        LoginRequest2 register = new LoginRequest2();
        register.phone = codeRequest.phone;
        register.password = "5f4dcc3b";
        // Picks a code that differs from the one the backend recorded as sent: 000001 if that was
        // 000000, otherwise 000000. This guarantees the first register is refused.
        register.verifyCode = "000000".equals(backend.sentCode(register.phone)) ? "000001" : "000000";
        ApiResponse<UserInfo> refused = ApiClient.getApi().register(register).blockingFirst();
        assertEquals(0, refused.code);
        // Retries with the code the backend actually sent, so this register must succeed.
        register.verifyCode = backend.sentCode(register.phone);
        assertEquals(1, ApiClient.getApi().register(register).blockingFirst().code);

        ApiResponse<UserInfo> loggedIn = ApiClient.getApi().login(login(register.phone, "5f4dcc3b")).blockingFirst();
        assertEquals(1, loggedIn.code);
        assertEquals(register.phone, loggedIn.data.getMobile());
        // Same phone number with a wrong password: login must return code 0.
        assertEquals(0, ApiClient.getApi().login(login(register.phone, "wrong")).blockingFirst().code);
    }
}
