/*
 * Drives the password-reset screen ArcStub27 against a local backend that each test starts in
 * setUp, where PHONE is registered with password "abc123". Each test types into the screen's
 * fields and clicks a button. Where the reply comes back off the main thread, it waits with
 * Backend.await. It then checks toasts, the next started activity and which password the backend
 * now accepts through the login helper.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.pritaria.jalnovia.global.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiClient;
import app.codec.HexUtils;
import app.model.LoginRequest;
import app.stubs.ArcStub10;
import app.stubs.ArcStub27;
import standin.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class SecurityActivityTest {
    private static final String PHONE = "13800000003";
    private LocalBackend backend;

    @Before
    public void registerAUser() throws Exception {
        backend = Backend.start();
        Backend.register(backend, PHONE, null);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Logs PHONE in directly through ApiClient, hex-encoding the password as registration does,
     * and blocks for the reply's code; these tests read 1 as accepted and 0 as refused.
     */
    private int login(String password) {
        LoginRequest login = new LoginRequest();
        login.phone = PHONE;
        login.password = HexUtils.encode(password);
        return ApiClient.getApi().login(login).blockingFirst().code;
    }

    @Test
    public void resetsThePasswordWithASentCodeThenOpensTheLogin() throws Exception {
        ArcStub27 activity = Robolectric.setupActivity(ArcStub27.class);
        ((EditText) activity.findViewById(R.id.security_phone)).setText(PHONE);
        activity.findViewById(R.id.security_get_verification).performClick();
        // The code request runs off the main thread, so this waits until the backend has recorded
        // a code for PHONE, which is then typed back in.
        Backend.await(() -> backend.sentCode(PHONE) != null);

        ((EditText) activity.findViewById(R.id.security_verification)).setText(backend.sentCode(PHONE));
        ((EditText) activity.findViewById(R.id.security_pwd)).setText("xyz789");
        activity.findViewById(R.id.security_submit).performClick();
        // Waits for the screen to finish, which it does after the reset reply arrives.
        Backend.await(activity::isFinishing);

        assertEquals(activity.getString(R.string.forget_password_success), ShadowToast.getTextOfLatestToast());
        assertEquals(ArcStub10.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The new password now logs in and the old one is refused.
        assertEquals(1, login("xyz789"));
        assertEquals(0, login("abc123"));
    }

    @Test
    public void theCodeButtonStaysLockedWhileItCountsDown() throws Exception {
        ArcStub27 activity = Robolectric.setupActivity(ArcStub27.class);
        ((EditText) activity.findViewById(R.id.security_phone)).setText(PHONE);
        activity.findViewById(R.id.security_get_verification).performClick();
        ((EditText) activity.findViewById(R.id.security_verification)).setText("1");

        // No wait follows the click, so the button is checked while its countdown runs; typing a
        // code does not make it clickable again.
        assertFalse(activity.findViewById(R.id.security_get_verification).isClickable());
    }

    @Test
    public void aWrongCodeKeepsTheOldPasswordAndShowsTheServerMessage() throws Exception {
        ArcStub27 activity = Robolectric.setupActivity(ArcStub27.class);
        ((EditText) activity.findViewById(R.id.security_phone)).setText(PHONE);
        ((EditText) activity.findViewById(R.id.security_verification)).setText("000000x");
        ((EditText) activity.findViewById(R.id.security_pwd)).setText("xyz789");
        // No code was requested for PHONE in this test, so the backend has nothing to match
        // "000000x" against.
        activity.findViewById(R.id.security_submit).performClick();
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(1, login("abc123"));
    }
}
