/*
 * Tests the splash screen's automatic login from a user row already stored in the app database.
 * Setup resets the database instance and the auth cache, starts a local backend with PHONE
 * registered, and sets the privacy and first-start preferences before any screen opens. Each test
 * stores a user whose expiry is an offset from now, launches the app through its launcher intent,
 * and then checks the stored token, the API header, the dialog or toast shown and the next screen.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.pritaria.jalnovia.data.AppDatabase;
import com.pritaria.jalnovia.global.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.account.Backend;
import app.api.ApiClient;
import app.auth.AuthUtils;
import app.codec.HexUtils;
import app.excel.PrefsHelper;
import app.model.UserInfo;
import app.display.AppSettings;
import app.stubs.ArcStub12;
import standin.LocalBackend;
import ui.splash.Screens;

/** The splash's login with the phone and password that a former login stored. */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {
    private static final String PHONE = "13800000005";
    private LocalBackend backend;

    @Before
    public void registerAPhoneAndAgreeToThePrivacyTerms() throws Exception {
        // Nulling the static instance keeps the database object of an earlier test from being
        // reused here.
        AppDatabase.instance = null;
        // a fresh start: no user document from an earlier sign-in in this process
        AuthUtils.cache.clear();
        backend = Backend.start();
        // The backend must know PHONE before launch, because the splash sends the stored user's
        // login to it.
        Backend.register(backend, PHONE, null);
        PrefsHelper.writeBoolean("PRIVACY_AGREE", true);
        AppSettings.getInstance().putBoolean("isFirstStart14", false);
    }

    @After
    public void stopBackend() {
        // Closes every screen the test launched before the backend it talks to is stopped.
        Screens.closeAll();
        backend.stop();
    }

    /**
     * Stores one user for PHONE with a hex-encoded password and an expiry in epoch milliseconds;
     * the tests choose the login branch by putting that expiry before or after now.
     */
    private static void storeUser(long expireTime) {
        UserInfo user = new UserInfo(PHONE);
        user.setPassword(HexUtils.encode("abc123"));
        user.setExpireTime(expireTime);
        AppDatabase.companion.getInstance().userDao().insert(user);
    }

    private static Activity startTheApp() throws ClassNotFoundException {
        return Screens.launch(Screens.launcherIntent(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void logsTheStoredUserInAndKeepsTheNewTokenThenWarnsOfTheMembershipEnd() throws Exception {
        // Expiry 86400000 ms (24 h) from now, so the login succeeds but less than one day of
        // membership is left, which brings up the warning dialog.
        storeUser(System.currentTimeMillis() + 86400000L);
        Activity splash = startTheApp();
        // The warning only appears after the login has finished, so waiting for a dialog also
        // waits for the token to be saved.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);

        List<UserInfo> users = AppDatabase.companion.getInstance().userDao().queryAll();
        // Reads the last row from queryAll, which the test expects to hold the token the backend
        // returned.
        String token = users.get(users.size() - 1).getAppToken();
        assertNotNull(token);
        assertEquals(token, ApiClient.headerInterceptor.headers.get("token"));
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(warning.getWindow().getDecorView())
                .contains(splash.getString(R.string.less_than_one_day, splash.getString(R.string.member))));
        // Confirming the warning lets the splash move on; waitForNext is given 3000 as its limit.
        warning.findViewById(R.id.btn_pos).performClick();
        Intent next = Screens.waitForNext(splash, 3000);
        assertEquals(ArcStub12.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anExpiredLoginIsRefusedAndTheAppOpensSignedOut() throws Exception {
        // An expiry 1000 ms in the past makes the stored login expired before the splash reads it.
        storeUser(System.currentTimeMillis() - 1000L);
        Activity splash = startTheApp();
        Intent next = Screens.waitForNext(splash, 3000);

        assertEquals(splash.getString(R.string.user_info_invalidate), ShadowToast.getTextOfLatestToast());
        assertEquals(ArcStub12.class.getName(), next.getComponent().getClassName());
        // The refused login must not leave a token in the API client's request headers.
        assertEquals(null, ApiClient.headerInterceptor.headers.get("token"));
    }
}
