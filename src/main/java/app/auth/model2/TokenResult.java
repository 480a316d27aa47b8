/*
 * Mutable pair of a raw token string and its parsed claims map.
 */
package app.auth.model2;

import java.util.Map;

public final class TokenResult {

    public String token;

    public Map<String, Object> claims;

    public TokenResult(String str, Map<String, Object> map) {
        this.token = str;
        this.claims = map;
    }
}
