package auth.credentials;

import com.google.android.gms.auth.api.credentials.Credential;

import com.google.android.gms.common.api.Result;

/** The result of a request for credentials. */
@Deprecated()
public interface CredentialResult extends Result {
    /** The requested credential. */
    Credential getCredential();
}
