// Stand-in for a library-internal sign-in result (not in this tree): a value or the failure that replaced it.
package app.result;

public class AuthResult {
    public final Object value;
    public final Exception error;

    private AuthResult(Object value, Exception error) {
        this.value = value;
        this.error = error;
    }

    public static AuthResult forSuccess(Object value) {
        return new AuthResult(value, null);
    }

    public static AuthResult forFailure(Exception error) {
        return new AuthResult(null, error);
    }
}
