// Stand-in for a library-internal sign-in credential (not in this tree): the provider it comes from.
package authresult;

public class SignInCredential {
    public final String providerId;

    public SignInCredential(String providerId) {
        this.providerId = providerId;
    }
}
