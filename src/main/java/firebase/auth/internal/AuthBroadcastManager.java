/*
 * Routes one broadcast receiver through the app-local broadcast bus: register attaches it to the
 * receive-auth-intent action, and the static unregister detaches whatever receiver the shared
 * instance holds. Both paths go through the instance's receiver field, so register must be called
 * on the same object stored in instance for unregister to find the receiver.
 * getCredentialFromIntent is separate from registration and turns a received intent's extra into a
 * web sign-in credential.
 */
package firebase.auth.internal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.gms.internal.firebase_auth_api.zzaev;

import java.util.ArrayList;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.internal.Preconditions;

import app.auth.model2.WebSignInCredential;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;

/**
 * Registers and unregisters its receiver with LocalBroadcastManager, which keeps its receiver and
 * action maps in step under one lock.
 */
public final class AuthBroadcastManager {

    /**
     * Read by the static unregister, so it must be non-null whenever unregister runs.
     */
    public static AuthBroadcastManager instance;

    public BroadcastReceiver receiver;
    public boolean registered = false;

    public static void unregister(Context context) {
        AuthBroadcastManager broadcastManager = instance;
        broadcastManager.registered = false;

        // A null receiver means nothing is registered, so only the fields are reset.
        if (broadcastManager.receiver != null) {
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
            BroadcastReceiver localReceiver = instance.receiver;

            // drops the receiver's records and its entries in every action list
            localBroadcastManager.unregisterReceiver(localReceiver);
        }

        // Cleared after unregistering, so a second unregister call skips the broadcast manager.
        instance.receiver = null;
    }

    public final void register(Activity activity, BroadcastReceiver receiver) {
        // Stored before registering so a later unregister can hand the same receiver object back.
        this.receiver = receiver;
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(activity);
        IntentFilter filter = new IntentFilter("com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT");

        localBroadcastManager.registerReceiver(receiver, filter);
    }

    public static final WebSignInCredential getCredentialFromIntent(Intent intent) {
        Preconditions.checkNotNull(intent);
        // Reads the serialized request stored under the verify-assertion extra key; the intent
        // must carry that extra, since the result is used without a check.
        zzaev request = SafeParcelableSerializer.deserializeFromIntentExtra(intent,
                "com.google.firebase.auth.internal.VERIFY_ASSERTION_REQUEST", zzaev.CREATOR);

        request.zze(true);
        return WebSignInCredential.fromWebCredential(request);
    }
}
