package auth.credentials;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.common.api.PendingResult;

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
    PendingResult<CredentialResult> request(GoogleApiClient client, CredentialRequest request);

    /**
     * Saves a credential.
     *
     * @param client the API client used for the request.
     * @param credential the credential to be saved.
     * @return The status of the request.
     */
    PendingResult<Status> save(GoogleApiClient client, Credential credential);

    /**
     * Deletes a credential.
     *
     * @param client the API client used for the request.
     * @param credential the credential to be deleted.
     * @return The status of the request.
     */
    PendingResult<Status> delete(GoogleApiClient client, Credential credential);

    /**
     * Disables automatic sign-in.
     */
    PendingResult<Status> disableAutoSignIn(GoogleApiClient client);
}
