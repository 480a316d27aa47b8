/*
 * Broadcast receiver that reacts when an intent's data names the Google Play services package. It
 * clears the holder's pending resolution result, notifies the dismissal callback, closes the
 * dialog if it is showing, and unregisters itself from the context it recorded.
 */
package app.lifecycle;

import app.client.ClientHolder;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class SignOutReceiver extends BroadcastReceiver {
    public Context registeredContext;
    public final ClientHolder holder;

    public SignOutReceiver(ClientHolder holder) {
        this.holder = holder;
    }

    // Reacts only to broadcasts concerning the Google Play services package
    @Override
    public final void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        // When the intent carries no data URI the compared value is null, so the check fails
        // without throwing.
        if ("com.google.android.gms".equals(data != null ? data.getSchemeSpecificPart() : null)) {
            ClientHolder clientHolder = this.holder;
            ResolutionErrorCallback resolutionErrorCallback = ((ServiceWrapper)clientHolder.service).resolutionCallback;
            // The pending result is cleared before the dismissal callback runs.
            resolutionErrorCallback.pendingResult.set(null);
            resolutionErrorCallback.onResolutionDismissed();
            if (((Dialog)clientHolder.dialog).isShowing()) {
                ((Dialog)clientHolder.dialog).dismiss();
            }
            // After the first matching broadcast the context is null, so a later one skips
            // unregistering.
            synchronized (this) {
                if (this.registeredContext != null) {
                    this.registeredContext.unregisterReceiver(this);
                }
                this.registeredContext = null;
            }
        }
    }
}
