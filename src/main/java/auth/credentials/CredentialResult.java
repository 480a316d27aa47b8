package auth.credentials;

import com.google.android.gms.auth.api.credentials.Credential;

import app.api2.Result;

/** The result of a request for credentials. */
@Deprecated()
public interface CredentialResult extends Result {
    /** The requested credential. */
    Credential getCredential();
}
