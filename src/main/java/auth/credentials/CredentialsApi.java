package auth.credentials;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.Status;

import app.api2.o000O00O_2;
import app.api2.o000O00_2;

/** An API to request, save and delete credentials. */
@Deprecated()
public interface CredentialsApi {
    /**
     * Requests credentials.
     *
     * @param client the API client used for the request.
     * @param request the given parameters for the request.
     * @return The result of the request.
     */
    o000O00O_2<CredentialResult> request(o000O00_2 client, CredentialRequest request);

    /**
     * Saves a credential.
     *
     * @param client the API client used for the request.
     * @param credential the credential to be saved.
     * @return The status of the request.
     */
    o000O00O_2<Status> save(o000O00_2 client, Credential credential);

    /**
     * Deletes a credential.
     *
     * @param client the API client used for the request.
     * @param credential the credential to be deleted.
     * @return The status of the request.
     */
    o000O00O_2<Status> delete(o000O00_2 client, Credential credential);

    /**
     * Disables automatic sign-in.
     */
    o000O00O_2<Status> disableAutoSignIn(o000O00_2 client);
}
