package auth.credentials;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ApiExceptionMapper;

import app.auth3.AuthApi;

/**
 * Client for the Credentials API.
 */
@Deprecated()
public final class CredentialsClient extends GoogleApi<AuthApi.AuthOptions> {

    /**
     * Both constructors pass the same AuthApi.CREDENTIALS_API and a new ApiExceptionMapper each time; they
     * differ only in taking an Activity or a Context.
     */
    public CredentialsClient(Activity activity, CredentialsOptions options) {
        super(activity, AuthApi.CREDENTIALS_API, options, new ApiExceptionMapper());
    }
    public CredentialsClient(Context context, CredentialsOptions options) {
        super(context, AuthApi.CREDENTIALS_API, options, new ApiExceptionMapper());
    }
}
