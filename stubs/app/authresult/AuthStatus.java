// Stand-in for a library-internal sign-in status (not in this tree): its state (0 loading, 1 success, 2 failure) and value or failure.
package app.authresult;

public class AuthStatus {
    public final int state;
    public final Object value;
    public final Exception error;

    private AuthStatus(int state, Object value, Exception error) {
        this.state = state;
        this.value = value;
        this.error = error;
    }

    public static AuthStatus success(Object value) {
        return new AuthStatus(1, value, null);
    }

    public static AuthStatus failure(Exception error) {
        return new AuthStatus(2, null, error);
    }
}
