package ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.pritaria.jalnovia.data.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.ApiClient;
import app.codec.HexUtils;
import app.display.AppSettings;
import app.model.CodeRequest;
import app.model.LoginRequest2;
import app.model.UserInfo;
import app.stubs.ArcStub12;
import standin.LocalBackend;

/** The splash logs the stored user in again against the backend; an expired one is not, quietly. */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {
    private LocalBackend backend;
    private String appUrl;
    private UserInfo user;

    @Before
    public void registerAndStoreAUser() throws Exception {
        backend = LocalBackend.start();
        appUrl = ApiClient.baseUrl;
        ApiClient.baseUrl = backend.url();
        ApiClient.init();
        CodeRequest code = new CodeRequest();
        code.phone = "13800000009";
        code.businessCode = 100000;
        ApiClient.getApi().sendVerifyCode(code).blockingFirst();
        LoginRequest2 register = new LoginRequest2();
        register.phone = code.phone;
        register.password = HexUtils.encode("abc123");
        register.verifyCode = backend.sentCode(code.phone);
        user = ApiClient.getApi().register(register).blockingFirst().data;
        AppDatabase.companion.getInstance().userDao().insert(user);
        AppSettings.getInstance().putBoolean("isFirstStart14", false);
    }

    @After
    public void forgetTheUser() {
        AppDatabase.companion.getInstance().userDao().deleteAll(AppDatabase.companion.getInstance().userDao().queryAll());
        AppSettings.getInstance().putBoolean("isFirstStart14", true);
        ApiClient.headerInterceptor.headers.remove("token");
        ApiClient.baseUrl = appUrl;
        ApiClient.init();
        backend.stop();
    }

    private static Activity splash() throws Exception {
        return Screens.launch(Screens.launcherIntent(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void theStoredUserIsLoggedInAgain() throws Exception {
        Activity splash = splash();
        for (int i = 0; i < 200 && Screens.shownDialog() == null; i++) {
            Thread.sleep(20);
            Screens.idle();
        }
        // logged in: the membership's end is announced, then the main screen opens
        assertTrue(Screens.tap(Screens.shownDialog().getWindow().getDecorView(), "Got it"));
        Intent next = Screens.waitForNext(splash, 5000);
        assertEquals(ArcStub12.class.getName(), next.getComponent().getClassName());
        assertNotNull(ApiClient.headerInterceptor.headers.get("token"));
    }

    @Test
    public void anExpiredUserGoesOnWithoutLogin() throws Exception {
        user.setExpireTime(System.currentTimeMillis() - 1000L);
        AppDatabase.companion.getInstance().userDao().insert(user);
        Intent next = Screens.waitForNext(splash(), 20000);
        assertEquals(ArcStub12.class.getName(), next.getComponent().getClassName());
        assertNull(ApiClient.headerInterceptor.headers.get("token"));
    }
}
