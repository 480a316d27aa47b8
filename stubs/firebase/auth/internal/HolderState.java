// Stand-in for Firebase Auth's internal failure (not served) of a reCAPTCHA config that yields no client:
// the sign-in call then goes on without a token.
package firebase.auth.internal;

public final class HolderState extends Exception {
    public HolderState(String message) {
        super(message);
    }
}
