/*
 * Asynchronous token source that also reports a provider id and accepts a TokenListener.
 */
package firebase.auth.internal;

import com.google.android.gms.tasks.Task;

import app.auth.model2.TokenResult;

public interface TokenProvider {
    Task<TokenResult> fetchToken(boolean forceRefresh);
    void setListener(TokenListener listener);
    String getProviderId();
}
