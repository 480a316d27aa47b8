package auth.credentials;

import com.google.android.gms.auth.api.credentials.Credential;

import app.api2.o000OO0O_2;

/** The result of a request for credentials. */
@Deprecated()
public interface CredentialResult extends o000OO0O_2 {
    /** The requested credential. */
    Credential getCredential();
}
