// Stand-in for a library-internal raw token exchange answer (not in this tree): the token text and its lifetime.
package exchange;

public class RawToken {
    public final String token;
    public final long expiresInMillis;

    public RawToken(String token, long expiresInMillis) {
        this.token = token;
        this.expiresInMillis = expiresInMillis;
    }
}
