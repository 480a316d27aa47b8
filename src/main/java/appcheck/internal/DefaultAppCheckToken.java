/*
 * Holds an immutable token result with a non-empty token string and an optional provider value. It
 * is built either directly or from a TokenData.
 */
package appcheck.internal;

import com.google.android.gms.common.internal.Preconditions;

import app.time.TimestampException;

import appcheck.token.TokenData;
import appcheck.token.TokenResult;

public final class DefaultAppCheckToken extends TokenResult {
    public final String token;
    public final TimestampException provider;

    @Override
    public final TimestampException getProvider() {
        return this.provider;
    }

    @Override
    public final String getToken() {
        return this.token;
    }

    /**
     * Throws if token is null or empty, so every instance holds usable token text; provider may be
     * null.
     */
    public DefaultAppCheckToken(String token, TimestampException provider) {
        Preconditions.checkNotEmpty(token);
        this.token = token;
        this.provider = provider;
    }

    /**
     * Copies only the token text from tokenData and leaves the provider null.
     */
    public static DefaultAppCheckToken fromTokenData(TokenData tokenData) {
        Preconditions.checkNotNull(tokenData);
        return new DefaultAppCheckToken(tokenData.getToken(), null);
    }
}
