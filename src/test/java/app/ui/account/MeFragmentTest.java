/*
 * Hosts MeFragment on its own in a plain FragmentActivity and checks its account rows both signed
 * out and signed in. The checks cover the account text, which of the login and logout rows is
 * visible, the toasts for tapping the wrong one, the login screen that gets started, and logging
 * out. open() adds the fragment with commitNow and drains the main looper, so anything posted
 * during creation has run before the asserts.
 */
package app.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.pritaria.jalnovia.global.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.auth.AuthUtils;
import app.stubs.ArcStub10;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    private MeFragment open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MeFragment fragment = new MeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void signedOutOffersLoginAndRefusesLogout() {
        MeFragment fragment = open();
        assertEquals(fragment.getString(R.string.not_login), fragment.getAccountText().getText().toString());
        assertEquals(View.VISIBLE, fragment.getLoginText().getVisibility());
        assertEquals(View.GONE, fragment.getLogoutText().getVisibility());

        fragment.getLogoutText().performClick();
        assertEquals(fragment.getString(R.string.you_not_login), ShadowToast.getTextOfLatestToast());
        fragment.getLoginText().performClick();
        Intent next = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(ArcStub10.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInShowsTheUserAndLogsOut() {
        // The user and its users/{uid} document with type trial exist before the fragment opens,
        // so the fragment can show the name and load the type.
        String uid = FirebaseAuth.getInstance().signIn("ann@example.com", "Ann").getUid();
        FirebaseFirestore.getInstance().collection("users").document(uid)
                .set(Collections.singletonMap("type", (Object) "trial"));
        MeFragment fragment = open();
        assertEquals("Ann", fragment.getAccountText().getText().toString());
        assertEquals(View.GONE, fragment.getLoginText().getVisibility());
        assertEquals(View.VISIBLE, fragment.getDeadButton().getVisibility());
        // The type from the user's document ends up in the shared AuthUtils cache.
        assertEquals("trial", AuthUtils.cache.get("type"));

        // Tapping login while already signed in only shows a warning.
        fragment.getLoginText().performClick();
        assertEquals(fragment.getString(R.string.you_already_login), ShadowToast.getTextOfLatestToast());
        fragment.getLogoutText().performClick();
        // Logout completes on the main looper, so the looper is drained before checking that the
        // user is gone and the rows have switched back.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(fragment.getString(R.string.logout_success), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, fragment.getLoginText().getVisibility());
    }
}
