// Stand-in for a library-internal credential sign-in (not in this tree): it keeps the credential it signs in with.
package app.viewmodel;

public class CredentialSignInHandler extends ResultHandler {
    public Object credential;

    public void signInWithCredential(Object credential) {
        this.credential = credential;
    }
}
