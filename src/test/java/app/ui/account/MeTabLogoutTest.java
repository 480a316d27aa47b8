/*
 * Signs in, stores one material tied to that user, opens the main screen through ArcStub12 and
 * taps logout on its Me page. Afterwards the store fragment kept in the field must show no rows,
 * which is checked through its adapter. The fragment is still registered on the default EventBus
 * after the test, so @After unregisters it.
 */
package app.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.pritaria.jalnovia.data.AppDatabase;
import com.pritaria.jalnovia.global.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.data.RecordStore;
import app.index.IndexActivity;
import app.material.MaterialStoreFragment;
import app.model.Material;
import app.stubs.ArcStub12;
import ui.splash.Screens;

/** Logging out on the main screen's Me tab: the other tabs hear it and show the signed-out stock. */
@RunWith(RobolectricTestRunner.class)
public class MeTabLogoutTest {
    private MaterialStoreFragment store;

    @Before
    public void signInWithAMaterialInStock() {
        AppDatabase.instance = null;
        FirebaseAuth.getInstance().signIn("ann@example.com", "Ann");
        Material steel = new Material();
        steel.name = "Steel";
        // phone is set to the signed-in user's uid, which ties the material to Ann.
        steel.phone = FirebaseAuth.getInstance().getCurrentUser().getUid();
        steel.length = 6000;
        steel.count = 4;
        RecordStore.insertRecord(steel);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(store);
    }

    @Test
    public void loggingOutShowsTheToastTheLoginRowAndEmptiesTheStoreTab() {
        IndexActivity activity = Robolectric.buildActivity(ArcStub12.class).setup().get();
        store = (MaterialStoreFragment) activity.fragments.get(1);
        // Page 3 is selected before the Me rows are looked up in the activity.
        activity.viewPager.setCurrentItem(3);
        Screens.idle();
        // While signed in, the store tab lists Ann's one material.
        assertEquals(1, store.adapter.getData().size());
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.me_account_tv)).getText().toString());

        activity.findViewById(R.id.me_logout_tv).performClick();
        Screens.idle();

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(activity.getString(R.string.logout_success), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.me_login_tv).getVisibility());
        // The store tab heard the logout and emptied its list.
        assertEquals(0, store.adapter.getData().size());
    }
}
