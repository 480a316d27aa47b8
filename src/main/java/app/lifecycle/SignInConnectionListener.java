/*
 * Connection-progress listener for one Api.Client, identified by apiKey inside a RegisterModel. A
 * service-binding report is not handled on the calling thread but posted to the manager's handler
 * as a BlankItem. onSignInFailed looks up the manager's ApiEntry for apiKey, disconnects that
 * entry's connection and then fails the entry. signInClient, scopes and signInRequested start as
 * null or false and are public for other code to set.
 */
package app.lifecycle;

import java.util.Set;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.api.Api;

import api.client.AccountAccessor;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.Preconditions;

public final class SignInConnectionListener implements BaseGmsClient.ConnectionProgressReportCallbacks, ListenerMarker {
    public final Api.Client connection;
    public final ApiKey apiKey;
    public final RegisterModel clientManager;
    public AccountAccessor signInClient;
    public Set scopes;
    public boolean signInRequested;

    public SignInConnectionListener(RegisterModel clientManager, Api.Client connection, ApiKey apiKey) {
        this.clientManager = clientManager;
        this.signInClient = null;
        this.scopes = null;
        this.signInRequested = false;
        this.connection = connection;
        this.apiKey = apiKey;
    }

    @Override
    public final void onReportServiceBinding(ConnectionResult paramConnectionResult) {
        clientManager.handler.post(new BlankItem(this, paramConnectionResult));
    }

    public final void onSignInFailed(ConnectionResult paramConnectionResult) {
        // If no entry is registered for apiKey, the failure is ignored.
        ApiEntry apiEntry = (ApiEntry) clientManager.entries.get(apiKey);
        if (apiEntry != null) {
            Preconditions.checkNotNull(apiEntry.holder.client);
            Api.Client apiConnection = apiEntry.connection;
            String str = apiConnection.getClass().getName();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("onSignInFailed for ");
            stringBuilder.append(str);
            stringBuilder.append(" with ");
            stringBuilder.append(paramConnectionResult);
            // The disconnect reason names the connection's runtime class and the result, as in
            // "onSignInFailed for <class> with <result>".
            apiConnection.disconnect(stringBuilder.toString());
            apiEntry.fail(paramConnectionResult, null);
        }
    }
}
