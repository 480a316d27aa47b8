// Stand-in for a library-internal phone credential check (not in this tree): its verification call.
package app.verify;

public class CredentialVerifier {
    public interface Api {
        Object verify(Object credential);
    }

    public Api api;
}
