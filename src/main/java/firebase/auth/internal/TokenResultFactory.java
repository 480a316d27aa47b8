/*
 * Builds a TokenResult from a raw token string by parsing its claims.
 */
package firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth_api.zzwk;

import java.util.HashMap;
import java.util.Map;

import app.auth.model2.TokenResult;

import com.google.android.gms.common.logging.Logger;

public final class TokenResultFactory {
    public static final Logger logger = new Logger("GetTokenResultFactory");

    public static TokenResult fromToken(String str) {
        Map claims;
        try {
            claims = JsonParser.parseIdTokenPayload(str);
        } catch (zzwk e) {
            logger.e("Error parsing token claims", e);
            claims = new HashMap();
        }
        return new TokenResult(str, claims);
    }
}
