/*
 * Opens the Me tab in a bare FragmentActivity and clicks its agreement and privacy links. Once a
 * browser activity is registered with the shadow package manager, each click starts an ACTION_VIEW
 * intent for its https page. With none registered, no activity is started.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import app.ui.account.MeFragment;

/**
 * The agreement and privacy links of the "me" tab open their pages in a browser; with no app
 * that can show a page, nothing is started.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * Adds a fresh MeFragment to a new host and idles the main looper so its views are ready to
     * click.
     */
    private MeFragment open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MeFragment fragment = new MeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void linksOpenTheirPagesInABrowser() throws Exception {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        // A made-up browser whose filter takes ACTION_VIEW with the default category and the https
        // scheme, which is what an https link needs to resolve.
        packages.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, filter);
        MeFragment fragment = open();

        fragment.getAgreementView().performClick();
        // Each started intent is read in the order the clicks started them.
        Intent agreement = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, agreement.getAction());
        assertEquals("https://www.vendor.example/master/doc/agreement.html", agreement.getDataString());

        fragment.getPrivacyText().performClick();
        Intent privacy = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://project.example/", privacy.getDataString());
    }

    @Test
    public void withoutABrowserNothingStarts() {
        MeFragment fragment = open();
        fragment.getAgreementView().performClick();
        fragment.getPrivacyText().performClick();
        // Neither click started anything, since no activity resolves an https view intent here.
        assertNull(shadowOf(fragment.requireActivity()).getNextStartedActivity());
    }
}
