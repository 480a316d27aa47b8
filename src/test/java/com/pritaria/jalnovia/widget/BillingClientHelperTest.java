package com.pritaria.jalnovia.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.ProductDetails;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.ui.vip.VipActivity;
import kotlin.Unit;
import standin.PlayStore;

/** BillingClientHelper against the store's stand-in, as the VIP screen uses it. */
@RunWith(RobolectricTestRunner.class)
public class BillingClientHelperTest {
    /** Lets the billing client's worker and then the main thread finish what they were given. */
    private static void settle(BillingClientHelper helper) throws Exception {
        for (int i = 0; i < 3; i++) {
            if (helper.billingClient.OooOo0 != null) {
                helper.billingClient.OooOo0.submit(() -> { }).get();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The store's stand-in is one per process: no purchase made here reaches another test. */
    @After
    public void forgetPurchases() {
        PlayStore.reset();
    }

    @Test
    public void showsTheThreePricesAndAPurchaseEndsUnpaid() throws Exception {
        PlayStore.reset();
        AtomicReference<Map<String, ProductDetails>> details = new AtomicReference<>();
        AtomicInteger completions = new AtomicInteger();
        BillingClientHelper helper = new BillingClientHelper(RuntimeEnvironment.getApplication(),
                map -> { details.set(map); return Unit.INSTANCE; },
                () -> { completions.incrementAndGet(); return Unit.INSTANCE; });
        helper.onCreate(null);
        settle(helper);

        assertEquals(3, details.get().size());
        assertEquals("US$9.99", details.get().get("vip_cut_year").getOneTimePurchaseOfferDetails().getFormattedPrice());

        helper.makePurchase(Robolectric.buildActivity(VipActivity.class).get(), "vip_cut_month");
        settle(helper);
        helper.onResume(null);
        settle(helper);
        assertTrue(PlayStore.purchases().isEmpty());
        assertTrue(helper.processedTokens.isEmpty());
        assertEquals(0, completions.get());
        helper.onDestroy(null);
    }

    @Test
    public void aPaidPurchaseFoundOnConnectGrantsTheSignedInUserVip() throws Exception {
        PlayStore.reset();
        PlayStore.purchase("vip_cut_life");
        com.google.firebase.auth.FirebaseUser user = com.google.firebase.auth.FirebaseAuth.getInstance()
                .createUserWithEmailAndPassword("a@b.example", "secret1").getResult();
        AtomicInteger completions = new AtomicInteger();
        BillingClientHelper helper = new BillingClientHelper(RuntimeEnvironment.getApplication(),
                map -> Unit.INSTANCE, () -> { completions.incrementAndGet(); return Unit.INSTANCE; });
        // connecting loads the products and then the owned purchases, which go to the server
        helper.onCreate(null);
        settle(helper);
        assertEquals(1, completions.get());
        Map<String, Object> doc = com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("users")
                .document(user.getUid()).get().getResult().getData();
        assertEquals("\u7ec8\u751fvip", doc.get("type"));
        assertEquals(3742762088L, ((com.google.firebase.Timestamp) doc.get("timeLine")).getSeconds());
    }
}
