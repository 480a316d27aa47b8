/*
 * Drives the login screen through FirebaseUI sign-in under Robolectric. The screen starts a
 * sign-in intent for a result; the test builds KickoffActivity from that intent, taps one of its
 * choices by position, and feeds its result code and intent back to the login screen. Sign-in
 * outcomes arrive after the clicks, so each test waits with Backend.await on a condition before
 * asserting. Success is judged by the screen finishing, the success toast, the next started
 * activity, and data in Firestore and the record store. A cancelled result must leave the screen
 * open with a cancel toast.
 */
package app.auth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.firebase.ui.auth.KickoffActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.pritaria.jalnovia.global.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.account.Backend;
import app.data.RecordStore;
import app.excel.DeviceId;
import app.stubs.ArcStub10;
import app.stubs.ArcStub12;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /** Starts the sign-in screen of the intent the login screen launched and returns its choices. */
    private static ViewGroup kickoff(ShadowActivity.IntentForResult signIn) {
        // The sign-in UI only exists once KickoffActivity is built from the exact intent the login
        // screen started. The first child of its content view holds the choices the tests tap by
        // index.
        KickoffActivity kickoff = Robolectric.buildActivity(KickoffActivity.class, signIn.intent).setup().get();
        return (ViewGroup) ((ViewGroup) kickoff.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void returnResult(ArcStub10 login, ShadowActivity.IntentForResult signIn, ViewGroup choices) {
        KickoffActivity kickoff = (KickoffActivity) choices.getContext();
        // Returns the kickoff's result code and intent under the original request intent; without
        // this the login screen never learns the outcome.
        shadowOf(login).receiveResult(signIn.intent, shadowOf(kickoff).getResultCode(), shadowOf(kickoff).getResultIntent());
    }

    @Test
    public void signsInWithAGoogleAccountThenOpensTheHomeWithADefaultMaterial() throws Exception {
        // Registers a Google account with the shadow AccountManager, so the first sign-in choice
        // has an account to use.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
                .addAccount(new Account("cutter@example.com", "com.google"));
        ArcStub10 login = Robolectric.setupActivity(ArcStub10.class);
        login.findViewById(R.id.login_btn).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();

        ViewGroup choices = kickoff(signIn);
        choices.getChildAt(0).performClick();
        returnResult(login, signIn, choices);
        // Finishing marks the end of the login flow; asserting before it would race the
        // asynchronous sign-in.
        Backend.await(login::isFinishing);

        assertTrue(login.isFinishing());
        assertEquals(login.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ArcStub12.class.getName(), next.getComponent().getClassName());
        // A new user starts with a default stock record, named by the aluminium string.
        assertEquals(login.getString(R.string.aluminium), RecordStore.getRecords().get(0).name);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The device id must be stored under the token field of the user's document in the users
        // collection.
        assertEquals(DeviceId.getDeviceId(login), FirebaseFirestore.getInstance().collection("users").document(uid)
                .get().getResult().getData().get("token"));
    }

    @Test
    public void sevenQuickTapsOpenTheEmailSignInForExistingAccountsOnly() throws Exception {
        // Creates the account and then signs out, so only the email sign-in can log it back in.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("cutter@example.com", "secret1");
        FirebaseAuth.getInstance().signOut();
        ArcStub10 login = Robolectric.setupActivity(ArcStub10.class);
        // Taps 1 to 6 must not open anything yet; the seventh tap below opens the email sign-in.
        for (int tap = 1; tap < 7; tap++) {
            login.findViewById(R.id.login_select_server).performClick();
        }
        assertNull(shadowOf(login).getNextStartedActivityForResult());
        login.findViewById(R.id.login_select_server).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();

        ViewGroup choices = kickoff(signIn);
        EditText email = (EditText) choices.getChildAt(0);
        EditText password = (EditText) choices.getChildAt(1);
        // An address with no account must fail: an error appears in the fourth child and no user
        // is signed in.
        email.setText("stranger@example.com");
        password.setText("secret1");
        choices.getChildAt(2).performClick();
        TextView error = (TextView) choices.getChildAt(3);
        Backend.await(() -> error.length() > 0);
        assertTrue(error.length() > 0);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        email.setText("cutter@example.com");
        choices.getChildAt(2).performClick();
        // Waits for the kickoff to finish so its result code and intent are set before being
        // passed back.
        Backend.await(((KickoffActivity) choices.getContext())::isFinishing);
        returnResult(login, signIn, choices);
        Backend.await(login::isFinishing);

        assertEquals(login.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertEquals("cutter@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertEquals(ArcStub12.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCancelledSignInStaysOnTheLoginScreen() throws Exception {
        ArcStub10 login = Robolectric.setupActivity(ArcStub10.class);
        login.findViewById(R.id.login_btn).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        // RESULT_CANCELED with no data intent is what the login screen receives when sign-in is
        // backed out of.
        shadowOf(login).receiveResult(signIn.intent, android.app.Activity.RESULT_CANCELED, null);
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(login.getString(R.string.cancel), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }
}
