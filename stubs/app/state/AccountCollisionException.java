// Stand-in for a library-internal account collision (not in this tree): the provider, its user id and the pending credential.
package app.state;

public class AccountCollisionException extends Exception {
    public final String providerId;
    public final String providerUserId;
    public final Object credential;

    public AccountCollisionException(String providerId, String providerUserId, Object credential) {
        super("An account already exists with the same e-mail address");
        this.providerId = providerId;
        this.providerUserId = providerUserId;
        this.credential = credential;
    }
}
