/*
 * Clicks the VIP row of a MeFragment hosted in a plain FragmentActivity twice: once before and
 * once after the PlayServices shadow from BackupActivityTest is installed. The first click must
 * only show the google_auth_tip toast, and the second must start ArcStub36.
 */
package app.ui.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.pritaria.jalnovia.global.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.activity.BackupActivityTest;
import app.stubs.ArcStub36;

/** The Me tab's VIP row needs Google Play services: without them it only tells so, with them it opens the VIP page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BackupActivityTest.PlayServices.class)
public class MeVipRowTest {
    @Test
    public void vipRowOpensTheVipPageOncePlayServicesArePresent() {
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MeFragment()).commitNow();
        main.findViewById(R.id.vip_info).performClick();
        assertEquals(main.getString(R.string.google_auth_tip), ShadowToast.getTextOfLatestToast());

        // From this point the same row must open the page instead of showing the toast.
        BackupActivityTest.PlayServices.install();
        main.findViewById(R.id.vip_info).performClick();
        assertEquals(ArcStub36.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
