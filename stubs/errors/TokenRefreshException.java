// Stand-in for a library-internal token refresh failure (not in this tree).
package errors;

public class TokenRefreshException extends Exception {
    public TokenRefreshException(String message) {
        super(message);
    }
}
