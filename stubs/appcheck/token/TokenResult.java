// Stand-in for Firebase App Check's token result (firebase-appcheck is not served): the token text, or the
// failure that came instead of it.
package appcheck.token;

import app.time.TimestampException;

public abstract class TokenResult {
    public abstract String getToken();

    public abstract TimestampException getProvider();
}
