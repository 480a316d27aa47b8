/*
 * Opens the Me tab in a bare FragmentActivity and clicks its about row. It checks that the started
 * intent names ArcStub09, and that the screen built from that intent shows the about title and the
 * version text.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pritaria.jalnovia.global.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.stubs.ArcStub09;
import app.ui.account.MeFragment;

/** The about screen as the "me" tab opens it (ArcStub09): its title and the version. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void aboutRowOpensTheVersion() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MeFragment fragment = new MeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Idles the main looper so work the fragment posts while being added has run before its
        // views are clicked.
        shadowOf(Looper.getMainLooper()).idle();

        fragment.getAboutView().performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ArcStub09.class.getName(), next.getComponent().getClassName());
        // Builds the screen from the very intent the click started, so whatever extras it carries
        // reach the screen.
        AboutActivity about = Robolectric.buildActivity(ArcStub09.class, next).setup().get();
        assertEquals(about.getString(R.string.about), about.getPageTitle());
        assertEquals("1.1.1", ((TextView) about.findViewById(R.id.me_version_tv)).getText().toString());
    }
}
