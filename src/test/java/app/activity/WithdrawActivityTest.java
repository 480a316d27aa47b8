/*
 * Signs a Firebase user in, registers them with the local backend and registers a second phone
 * that names them as referrer. Each test then opens the balance screen ArcStub03 with a member
 * type put into AuthUtils.cache. The tests check the shown balance and the referral and cash-out
 * lists. They also check whether the cash-out click reaches the backend, read back through
 * getBalance's state.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.pritaria.jalnovia.global.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.account.Backend;
import app.api.ApiClient;
import app.auth.AuthUtils;
import app.stubs.ArcStub03;
import standin.LocalBackend;
import ui.splash.Screens;

/** The referral balance and its cash-out, which only a lifetime member may ask for. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {
    private LocalBackend backend;

    @Before
    public void signInAUserWhoReferredAnother() throws Exception {
        backend = Backend.start();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("referrer@example.com", "secret1");
        Backend.register(backend, AuthUtils.getUid(), "");
        // The second user names the first's uid as reference, which gives the first one referral.
        Backend.register(backend, "13800000007", AuthUtils.getUid());
    }

    @After
    public void stopBackend() {
        backend.stop();
        // The type put into the static cache would otherwise carry into the next test.
        AuthUtils.cache.clear();
    }

    private static String text(ArcStub03 activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private ArcStub03 openWithBalance() throws InterruptedException {
        ArcStub03 activity = Robolectric.setupActivity(ArcStub03.class);
        // The balance arrives from the backend off the main thread; the screen is used once the
        // cash text is filled.
        Backend.await(() -> !text(activity, R.id.cash).isEmpty());
        return activity;
    }

    /**
     * Cash-out state as the backend keeps it: 0 before any request, 1 after one, as the tests
     * expect.
     */
    private int cashOutState() {
        return ApiClient.getApi().getBalance(AuthUtils.getUid()).blockingFirst().data.state;
    }

    @Test
    public void aLifetimeMemberCashesOutTheReferralReward() throws Exception {
        // The type string under which this test expects the cash-out to be allowed.
        AuthUtils.cache.put("type", "\u7ec8\u751fvip");
        ArcStub03 activity = openWithBalance();
        // One referral shows as a balance of 10.0 followed by the unit text.
        assertEquals("10.0" + activity.getString(R.string.unit_price), text(activity, R.id.cash));
        assertEquals("13800000007", text(activity, R.id.owned));
        assertEquals(activity.getString(R.string.no_info), text(activity, R.id.record));
        assertEquals(List.of("Referrals:", "13800000007"), Screens.texts((View) activity.findViewById(R.id.owned).getParent()));
        assertEquals(List.of("Cash-outs:", activity.getString(R.string.no_info)), Screens.texts((View) activity.findViewById(R.id.record).getParent()));

        activity.findViewById(R.id.cash_out).performClick();
        Backend.await(() -> "Cash-out requested".equals(text(activity, R.id.cash_out)));

        assertEquals("Cash-out requested", text(activity, R.id.cash_out));
        assertFalse(activity.findViewById(R.id.cash_out).isEnabled());
        assertEquals(1, cashOutState());
    }

    @Test
    public void aYearMemberMayNotCashOut() throws Exception {
        AuthUtils.cache.put("type", "\u5e74\u5ea6vip");
        ArcStub03 activity = openWithBalance();
        activity.findViewById(R.id.cash_out).performClick();

        assertEquals(activity.getString(R.string.balance_no_out), ShadowToast.getTextOfLatestToast());
        // Refused on the screen with a toast; the backend state stays 0.
        assertEquals(0, cashOutState());
    }
}
