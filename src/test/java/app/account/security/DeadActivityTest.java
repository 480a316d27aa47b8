/*
 * Drives the account-deletion screen ArcStub35. setUp creates a Firebase user and registers a
 * backend account under its uid with password "abc123". confirmWithPassword types a password,
 * clicks the delete button and confirms the dialog that click opens. Each test then waits for the
 * reply and checks the toast, whether the screen finishes and, through getBalance, whether the
 * backend still knows the account.
 */
package app.account.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.pritaria.jalnovia.global.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.account.Backend;
import app.api.ApiClient;
import app.auth.AuthUtils;
import app.stubs.ArcStub35;
import standin.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class DeadActivityTest {
    private LocalBackend backend;

    @Before
    public void signInWithABackendAccount() throws Exception {
        backend = Backend.start();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("dead@example.com", "secret1");
        // The signed-in Firebase user's uid is used as the phone field the backend account is
        // registered under.
        Backend.register(backend, AuthUtils.getUid(), null);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private boolean accountExists() {
        // The account counts as existing while getBalance for the uid answers with code 1.
        return ApiClient.getApi().getBalance(AuthUtils.getUid()).blockingFirst().code == 1;
    }

    private ArcStub35 confirmWithPassword(String password) {
        ArcStub35 activity = Robolectric.setupActivity(ArcStub35.class);
        ((EditText) activity.findViewById(R.id.security_pwd)).setText(password);
        activity.findViewById(R.id.dead_btn).performClick();
        // The delete click opens a dialog; clicking its positive button sends the request.
        Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.btn_pos).performClick();
        return activity;
    }

    @Test
    public void deletesTheAccountAfterTheConfirmation() throws Exception {
        ArcStub35 activity = confirmWithPassword("abc123");
        Backend.await(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.dead_success), ShadowToast.getTextOfLatestToast());
        assertEquals(false, accountExists());
    }

    @Test
    public void aWrongPasswordKeepsTheAccount() throws Exception {
        ArcStub35 activity = confirmWithPassword("nope99");
        // Waits for the server's own message rather than for any toast.
        Backend.await(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertTrue(accountExists());
        assertEquals(false, activity.isFinishing());
    }
}
