/*
 * Runs the register screen ArcStub26 against a LocalBackend that is started before and stopped
 * after each test, typing into its fields and tapping its buttons. The first test types the code
 * the backend recorded as sent, then logs in through ApiClient to prove what registration stored.
 * The second shows that a password with no digit is refused by a toast while the screen stays
 * open. The third checks how the login link looks when it is disabled.
 */
package register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.pritaria.jalnovia.global.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.account.Backend;
import app.api.ApiClient;
import app.codec.HexUtils;
import app.model.LoginRequest;
import app.stubs.ArcStub26;
import standin.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private LocalBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void sendsACodeThenRegistersThePhoneWithItsPasswordDigest() throws Exception {
        ArcStub26 activity = Robolectric.setupActivity(ArcStub26.class);
        ((EditText) activity.findViewById(R.id.register_phone)).setText("13800000001");
        activity.findViewById(R.id.register_get_verification).performClick();
        // The code is answered asynchronously, so the test waits until the backend has recorded
        // one for this phone before reading it.
        Backend.await(() -> backend.sentCode("13800000001") != null);

        ((EditText) activity.findViewById(R.id.register_code)).setText(backend.sentCode("13800000001"));
        ((EditText) activity.findViewById(R.id.register_password)).setText("abc123");
        activity.findViewById(R.id.register_btn).performClick();
        // Success finishes the screen, so waiting on isFinishing keeps the asserts from running
        // before the reply arrives.
        Backend.await(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.register_success), ShadowToast.getTextOfLatestToast());
        LoginRequest login = new LoginRequest();
        login.phone = "13800000001";
        // Login sends HexUtils.encode of the plain password, so a code of 1 shows that
        // registration stored that same encoding.
        login.password = HexUtils.encode("abc123");
        assertEquals(1, ApiClient.getApi().login(login).blockingFirst().code);
    }

    @Test
    public void refusesAPasswordWithoutDigitsBeforeAnyRequest() throws Exception {
        ArcStub26 activity = Robolectric.setupActivity(ArcStub26.class);
        ((EditText) activity.findViewById(R.id.register_phone)).setText("13800000002");
        ((EditText) activity.findViewById(R.id.register_code)).setText("123456");
        ((EditText) activity.findViewById(R.id.register_password)).setText("abcdefg");
        // The password has seven letters and no digit. The refusal comes before any request, so
        // the made-up code is never checked.
        activity.findViewById(R.id.register_btn).performClick();

        assertEquals(activity.getString(R.string.login_error_pwd_easy_1), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aDisabledLinkStaysInViewFaded() {
        ArcStub26 activity = Robolectric.setupActivity(ArcStub26.class);
        activity.loginSwitcher.setEnabled(false);

        // A disabled link must fade, with alpha strictly between 0 and 1, and not vanish.
        assertTrue(activity.loginSwitcher.getAlpha() > 0F);
        assertTrue(activity.loginSwitcher.getAlpha() < 1F);
    }
}
