// Stand-in for Firebase Auth, which no registry serves (a sign-in service): the signed-in user of
// this device and the e-mail accounts it holds, kept in the app's preferences. A user is signed in
// only by the sign-in screen (com.firebase.ui.auth.KickoffActivity); listeners hear each change.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.firebase_auth_api.zzaao;
import com.google.android.gms.internal.firebase_auth_api.zzadu;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import app.time.ApiKeyConfig;
import firebase.auth.internal.RecaptchaTokenProvider;

public class FirebaseAuth {
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static FirebaseAuth instance;
    private static Context appContext;
    private final SharedPreferences prefs;
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private FirebaseUser currentUser;
    /** The sign-in internals' app, backend client, tenant id and reCAPTCHA token provider (none until one is asked for). */
    public ApiKeyConfig OooO00o = ApiKeyConfig.instance;
    public final zzaao OooO0o0 = new zzaao(this);
    public String OooOO0O;
    public RecaptchaTokenProvider OooOO0o;

    /** An instance for an app of the sign-in internals: the same signed-in state, runs its calls at once. */
    protected FirebaseAuth(ApiKeyConfig app, Provider appCheck, Provider heartBeat, Executor background, Executor lightweight, ScheduledExecutorService scheduler, Executor ui) {
        this(app.context);
        this.OooO00o = app;
    }

    private FirebaseAuth(Context context) {
        prefs = context.getSharedPreferences("firebase_auth_stand_in", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid != null) {
            currentUser = new FirebaseUser(this, uid, prefs.getString("email", null), prefs.getString("name", null));
        }
    }

    /** The running application, which the state is kept under (a new one starts afresh). */
    static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized FirebaseAuth getInstance() {
        Context app = application();
        if (instance == null || app != appContext) {
            appContext = app;
            instance = new FirebaseAuth(app);
        }
        return instance;
    }

    /** The instance for an app: this stand-in keeps one signed-in state per device. */
    public static FirebaseAuth getInstance(FirebaseApp app) {
        return getInstance();
    }

    /** Reauthenticates a user of the sign-in internals: only the signed-in user, by uid, passes. */
    public <T> Task<T> reauthenticate(String uid, Object credential) {
        if (credential != null && currentUser != null && currentUser.getUid().equals(uid)) {
            return Tasks.forResult(null);
        }
        return Tasks.forException(new IllegalStateException("This user is not the signed-in user."));
    }

    /** Links a credential of the sign-in internals to a user: only the signed-in user, by uid, takes it. */
    public <T> Task<T> linkWithCredential(String uid, Object credential) {
        return reauthenticate(uid, credential);
    }

    /**
     * Takes fresh token data for a user of the sign-in internals (a sign-in or reauthentication
     * request's callback): this stand-in keeps one signed-in user, signed in by the sign-in screen
     * alone, so only that user, by uid, is taken, and the listeners hear of it.
     */
    public static void updateCurrentUser(FirebaseAuth auth, app.auth.model2.FirebaseUser user, zzadu token, boolean notify, boolean reauthenticated) {
        if (auth.currentUser != null && auth.currentUser.getUid().equals(user.getUid()) && notify) {
            auth.setUser(auth.currentUser);
        }
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuthStateChanged(this));
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    public void signOut() {
        prefs.edit().remove("uid").remove("email").remove("name").apply();
        setUser(null);
    }

    /** Adds an e-mail account that the sign-in screen's password choice accepts. */
    public Task<FirebaseUser> createUserWithEmailAndPassword(String email, String password) {
        if (email == null || !email.contains("@") || password == null || password.length() < 6) {
            return Tasks.forException(new IllegalArgumentException("Invalid e-mail or a password under 6 characters"));
        }
        if (prefs.contains("pw:" + email)) {
            return Tasks.forException(new IllegalStateException("The email address is already in use by another account."));
        }
        prefs.edit().putString("pw:" + email, hash(password)).apply();
        return Tasks.forResult(signIn(email, null));
    }

    /** Signs in to an e-mail account held here; allowNew creates it first when there is none. */
    public Task<FirebaseUser> signInWithEmailAndPassword(String email, String password, boolean allowNew) {
        if (email == null || !prefs.contains("pw:" + email)) {
            return allowNew ? createUserWithEmailAndPassword(email, password)
                    : Tasks.forException(new IllegalStateException("There is no user record corresponding to this identifier."));
        }
        if (!checkPassword(email, password)) {
            return Tasks.forException(new IllegalStateException("The password is invalid or the user does not have a password."));
        }
        return Tasks.forResult(signIn(email, null));
    }

    public boolean checkPassword(String email, String password) {
        return password != null && hash(password).equals(prefs.getString("pw:" + email, null));
    }

    /** Signs in as the owner of this e-mail address (the sign-in screen's device-account choice); the uid is derived from it. */
    public FirebaseUser signIn(String email, String displayName) {
        String uid = hash("uid:" + email.toLowerCase()).substring(0, 28);
        prefs.edit().putString("uid", uid).putString("email", email).putString("name", displayName).apply();
        FirebaseUser user = new FirebaseUser(this, uid, email, displayName);
        setUser(user);
        return user;
    }

    private void setUser(FirebaseUser user) {
        currentUser = user;
        for (AuthStateListener listener : listeners) {
            listener.onAuthStateChanged(this);
        }
    }

    static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
