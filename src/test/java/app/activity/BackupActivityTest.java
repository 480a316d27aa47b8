/*
 * Tests the back-up screen ArcStub29 against a LocalDrive that each test starts and stops. Two
 * shadows registered through @Config replace Play services' availability check and token lookup.
 * setUp saves a Google account holding the Drive app-data scope as the default sign-in. One test
 * backs a record file up, deletes it and restores it; the other clears the sign-in, answers the
 * sign-in screen's result and expects the back-up to succeed. Results arrive from background work,
 * so both poll the main looper for a toast.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.pritaria.jalnovia.global.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.excel.BackupUtil;
import app.stubs.ArcStub29;
import app.ui.account.MeFragment;
import standin.LocalDrive;

/** The back-up screen, opened from the Me tab, backs the saved records up to Drive and brings them back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BackupActivityTest.TokenService.class, BackupActivityTest.PlayServices.class})
public class BackupActivityTest {
    /**
     * Play services' availability check, which passes only Google's signed package: here it passes once a test has
     * installed the package com.google.android.gms.
     */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServices {
        @Implementation
        public int isGooglePlayServicesAvailable(Context context) {
            try {
                // Succeeds only after install has added a PackageInfo for that package to the
                // shadow package manager; otherwise getPackageInfo throws and the check reports
                // SERVICE_MISSING.
                context.getPackageManager().getPackageInfo(GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_PACKAGE, 0);
                return ConnectionResult.SUCCESS;
            } catch (PackageManager.NameNotFoundException e) {
                return ConnectionResult.SERVICE_MISSING;
            }
        }

        public static void install() {
            PackageInfo info = new PackageInfo();
            info.packageName = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_PACKAGE;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    /** Play services' token service, which this host lacks: the Drive client's credential asks it for a token. */
    @Implements(GoogleAuthUtil.class)
    public static class TokenService {
        @Implementation
        public static String getToken(Context context, String accountName, String scope) {
            return "token-" + accountName + "-" + scope;
        }
    }

    private LocalDrive drive;

    @Before
    public void signInAndStartDrive() throws Exception {
        drive = LocalDrive.start();
        // Hands LocalDrive's address to the app through this system property, which stopDrive
        // clears again so later tests do not inherit it.
        System.setProperty("jalnovia.drive.url", drive.url());
        // The account that Google sign-in leaves on the device, with the Drive app-data scope granted.
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"1\",\"email\":\"user@example.com\",\"expirationTime\":"
                + (System.currentTimeMillis() / 1000 + 3600) + ",\"obfuscatedIdentifier\":\"1\","
                + "\"grantedScopes\":[\"https://www.googleapis.com/auth/drive.appdata\"]}");
        // expirationTime above is the current time in seconds plus 3600, so the account stays
        // valid for an hour; saving it as the default sign-in lets the back-up screen use it
        // without opening sign-in.
        Storage.getInstance(RuntimeEnvironment.getApplication()).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_SIGN_IN);
    }

    @After
    public void stopDrive() {
        System.clearProperty("jalnovia.drive.url");
        drive.stop();
    }

    private static String toastAfterClick(ArcStub29 activity, int id) throws Exception {
        // Clears earlier toasts so the loop below waits for one raised by this click.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        // Polls up to 200 times at 50 ms, about ten seconds, idling the main looper each time so
        // results posted from background work get delivered.
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void backsUpAndRestoresTheRecords() throws Exception {
        // A record file named by a millisecond timestamp under record/ in the back-up folder,
        // holding JSON that names the same file.
        File record = new File(BackupUtil.getRandomDir(), "record/1700000000000");
        record.getParentFile().mkdirs();
        Files.write(record.toPath(), "{\"fileName\":\"1700000000000\"}".getBytes(StandardCharsets.UTF_8));
        PlayServices.install();
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MeFragment()).commitNow();
        // Opens the back-up screen the way the Me tab does, building it from the intent that row's
        // click started.
        main.findViewById(R.id.me_back_tv).performClick();
        ArcStub29 activity = Robolectric.buildActivity(ArcStub29.class, shadowOf(main).getNextStartedActivity()).setup().get();

        assertEquals(activity.getString(R.string.save_success), toastAfterClick(activity, R.id.back_up));
        // Removing the local file means the restore must bring it back from what the back-up
        // uploaded to LocalDrive.
        assertTrue(record.delete());
        assertEquals(activity.getString(R.string.restore_success), toastAfterClick(activity, R.id.back_re));
        assertEquals("{\"fileName\":\"1700000000000\"}", new String(Files.readAllBytes(record.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void backsUpAfterSigningInOnTheScreen() throws Exception {
        // Play services' sign-in record (zbd signs out, zbe is what the sign-in screen records on success).
        zbn signIns = zbn.zbc(RuntimeEnvironment.getApplication());
        GoogleSignInAccount account = Storage.getInstance(RuntimeEnvironment.getApplication()).getSavedDefaultGoogleSignInAccount();
        // With no sign-in left, the back-up click below starts the sign-in screen for a result
        // instead of uploading.
        signIns.zbd();
        PlayServices.install();
        ArcStub29 activity = Robolectric.buildActivity(ArcStub29.class).setup().get();
        activity.findViewById(R.id.back_up).performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;

        // Records the account from setUp as a successful sign-in before the result is delivered,
        // so the screen finds it signed in when it handles RESULT_OK.
        signIns.zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
        ShadowToast.reset();
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        // Same wait as toastAfterClick: about ten seconds of polling for the upload's toast.
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(activity.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
    }
}
