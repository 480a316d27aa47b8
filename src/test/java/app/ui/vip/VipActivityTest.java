/*
 * Opens the VIP page, ArcStub36, for four users: a signed-out user, a monthly member, a lifetime
 * member, and a user whose lifetime purchase is already recorded in PlayStore. Membership is read
 * from the type and timeLine entries of AuthUtils.cache. Store prices and purchase results arrive
 * asynchronously, so Backend.await waits until the expected state appears. The cache and PlayStore
 * outlive a test, so @After clears both.
 */
package app.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.pritaria.jalnovia.global.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.account.Backend;
import app.auth.AuthUtils;
import app.stubs.ArcStub12;
import app.stubs.ArcStub36;
import standin.PlayStore;

@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {
    @After
    public void forgetTheMembership() {
        AuthUtils.cache.clear();
        PlayStore.reset();
    }

    private static String text(ArcStub36 activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMembershipAndTheStorePricesAndABuyStaysUnpaid() throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("vip@example.com", "secret1");
        // timeLine is given in seconds. The expected date below uses the same instant in
        // milliseconds, 1800000000 x 1000.
        AuthUtils.cache.put("type", "month");
        AuthUtils.cache.put("timeLine", new Timestamp(1800000000L, 0));
        ArcStub36 activity = Robolectric.setupActivity(ArcStub36.class);
        String month = activity.getString(R.string.month_member_price, "US$1.99");
        // Prices arrive after the page opens, so this waits until the monthly price is shown.
        Backend.await(() -> month.equals(text(activity, R.id.buy_month)));

        assertEquals(activity.getString(R.string.member_type) + "month", text(activity, R.id.vip_type));
        // Formatted with the app's own date_format pattern.
        String date = new SimpleDateFormat(activity.getString(R.string.date_format)).format(new Date(1800000000000L));
        assertEquals(activity.getString(R.string.member_time) + date, text(activity, R.id.vip_date));
        assertEquals(month, text(activity, R.id.buy_month));
        assertEquals(activity.getString(R.string.life_member_price, "US$29.99"), text(activity, R.id.buy_life));

        activity.findViewById(R.id.buy_month).performClick();
        // the store's answer to the purchase flow is posted to the main thread
        Backend.await(() -> shadowOf(Looper.getMainLooper()).isIdle());
        // The flow ends with no purchase recorded, and the membership shown is unchanged.
        assertTrue(PlayStore.purchases().isEmpty());
        assertEquals(activity.getString(R.string.member_type) + "month", text(activity, R.id.vip_type));
    }

    @Test
    public void offersNoPurchaseToALifetimeMember() throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("life@example.com", "secret1");
        AuthUtils.cache.put("type", "life");
        AuthUtils.cache.put("timeLine", new Timestamp(3742762088L, 0));
        ArcStub36 activity = Robolectric.setupActivity(ArcStub36.class);

        // A lifetime member sees permanent_validity instead of a date, and neither buy button is
        // shown.
        assertEquals(activity.getString(R.string.member_time) + activity.getString(R.string.permanent_validity), text(activity, R.id.vip_date));
        assertEquals(View.GONE, activity.findViewById(R.id.buy_month).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.buy_life).getVisibility());
    }

    @Test
    public void offersNoPurchaseWhenSignedOut() {
        ArcStub36 activity = Robolectric.setupActivity(ArcStub36.class);

        // When signed out, the type reads not_login and both the year offer and the VIP title are
        // hidden.
        assertEquals(activity.getString(R.string.member_type) + activity.getString(R.string.not_login), text(activity, R.id.vip_type));
        assertEquals(View.GONE, activity.findViewById(R.id.buy_year).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.vip_title).getVisibility());
    }

    @Test
    public void aPaidPurchaseFoundOnOpeningIsGrantedAndShownAsLifetime() throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("paid@example.com", "secret1");
        // The main screen is set up before the purchase is recorded and is torn down at the end of
        // the test.
        ActivityController<ArcStub12> main = Robolectric.buildActivity(ArcStub12.class).setup();
        // A paid lifetime purchase is already in the store when the page opens.
        PlayStore.purchase("vip_cut_life");
        ArcStub36 activity = Robolectric.setupActivity(ArcStub36.class);
        String lifetime = activity.getString(R.string.member_time) + activity.getString(R.string.permanent_validity);
        // Granting happens asynchronously, so this waits for the lifetime date text.
        Backend.await(() -> lifetime.equals(text(activity, R.id.vip_date)));

        assertEquals(lifetime, text(activity, R.id.vip_date));
        // The type label reads member_type followed by the fixed escaped text exactly as written.
        assertEquals(activity.getString(R.string.member_type) + "\u7ec8\u751fvip", text(activity, R.id.vip_type));
        assertEquals(View.GONE, activity.findViewById(R.id.buy_life).getVisibility());
        // The main screen's fragment at index 1 is unregistered from the default EventBus before
        // the screen is destroyed, so it hears no events from later tests.
        EventBus.getDefault().unregister(main.get().fragments.get(1));
        main.destroy();
    }
}
