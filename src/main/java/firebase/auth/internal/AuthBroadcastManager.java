package firebase.auth.internal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.gms.internal.firebase_auth_api.zzaev;

import java.util.ArrayList;

import localbroadcast.LocalBroadcastManager;

import com.google.android.gms.common.internal.Preconditions;

import app.auth.model2.WebSignInCredential;

import safeparcel.BorderCellView;

/**
 * Edits LocalBroadcastManager's mReceivers and mActions directly, always while holding the
 * mReceivers lock, so the two maps change together.
 */
public final class AuthBroadcastManager {

    public static AuthBroadcastManager instance;

    public BroadcastReceiver receiver;
    public boolean registered = false;

    /**
     * instance must be set or this throws. With no receiver, only the flag and field are cleared
     * and neither map is touched.
     */
    public static void unregister(Context context) {
        AuthBroadcastManager broadcastManager = instance;
        broadcastManager.registered = false;

        if (broadcastManager.receiver != null) {
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
            BroadcastReceiver localReceiver = instance.receiver;

            // drop the receiver's records and its entries in every action list
            synchronized (localBroadcastManager.mReceivers) {
                ArrayList<LocalBroadcastManager.ReceiverRecord> receivers
                        = localBroadcastManager.mReceivers.remove(localReceiver);

                if (receivers != null) {
                    // All records for this receiver are handled, so repeated register calls are
                    // fully undone.
                    for (int i = receivers.size() - 1; i >= 0; i--) {
                        LocalBroadcastManager.ReceiverRecord receiver = receivers.get(i);
                        receiver.dead = true;
                        for (int j = 0; j < receiver.filter.countActions(); j++) {
                            String actionStr = receiver.filter.getAction(j);
                            ArrayList<LocalBroadcastManager.ReceiverRecord> actionReceivers
                                    = localBroadcastManager.mActions.get(actionStr);

                            if (actionReceivers != null) {
                                // Walks backwards so that removing at k does not shift entries not
                                // yet visited.
                                for (int k = actionReceivers.size() - 1; k >= 0; k--) {
                                    LocalBroadcastManager.ReceiverRecord actionReceiver = actionReceivers.get(k);
                                    if (actionReceiver.receiver == localReceiver) {
                                        actionReceiver.dead = true;
                                        actionReceivers.remove(k);
                                    }
                                }
                                // An action with no receivers left is removed from mActions
                                // instead of keeping an empty list.
                                if (actionReceivers.size() <= 0) {
                                    localBroadcastManager.mActions.remove(actionStr);
                                }
                            }
                        }
                    }
                }
            }
        }

        instance.receiver = null;
    }

    /**
     * Each call adds another record to both maps, even for the same receiver. The registered flag
     * is not set here.
     */
    public final void register(Activity activity, BroadcastReceiver receiver) {
        this.receiver = receiver;
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(activity);
        IntentFilter filter = new IntentFilter("com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT");

        synchronized (localBroadcastManager.mReceivers) {
            LocalBroadcastManager.ReceiverRecord intentReceiver
                    = new LocalBroadcastManager.ReceiverRecord(receiver, filter);

            ArrayList<LocalBroadcastManager.ReceiverRecord> filters =
                    localBroadcastManager.mReceivers.get(receiver);
            if (filters == null) {
                filters = new ArrayList<>(1);
                localBroadcastManager.mReceivers.put(receiver, filters);
            }

            filters.add(intentReceiver);
            for (int i = 0; i < filter.countActions(); i++) {
                String actionStr = filter.getAction(i);
                ArrayList<LocalBroadcastManager.ReceiverRecord> actionFilters =
                        localBroadcastManager.mActions.get(actionStr);

                if (actionFilters == null) {
                    actionFilters = new ArrayList<>(1);
                    localBroadcastManager.mActions.put(actionStr, actionFilters);
                }
                actionFilters.add(intentReceiver);
            }
        }
    }

    /**
     * request is used without a null check, so the intent must carry the VERIFY_ASSERTION_REQUEST
     * extra. zze(true) is applied before conversion.
     */
    public static final WebSignInCredential getCredentialFromIntent(Intent intent) {
        Preconditions.checkNotNull(intent);
        zzaev request = BorderCellView.fromIntentExtra(intent,
                "com.google.firebase.auth.internal.VERIFY_ASSERTION_REQUEST", zzaev.CREATOR);

        request.zze(true);
        return WebSignInCredential.fromWebCredential(request);
    }
}
