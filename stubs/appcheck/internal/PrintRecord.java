// Stand-in for a library-internal app-check token (not in this tree): the token, its lifetime and when it was received.
package appcheck.internal;

import java.util.Map;

public class PrintRecord {
    public static final int DEFAULT_ID = 0;

    public final String token;
    public final long expiresInMillis;
    public final long receivedAtMillis;

    public PrintRecord(String token, long expiresInMillis, long receivedAtMillis) {
        this.token = token;
        this.expiresInMillis = expiresInMillis;
        this.receivedAtMillis = receivedAtMillis;
    }

    /** A number claim of a decoded token payload, or 0 when it is missing. */
    public static long readLongClaim(String name, Map<String, Object> claims) {
        Object value = claims == null ? null : claims.get(name);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }
}
