/*
 * Defines the single Api handle "WorkAccount.API". It pairs a new ClientKey with
 * WorkAccountClientBuilder, so clients for this API are built there, and it takes no options.
 */
package app.account.service;

import com.google.android.gms.internal.auth.zzal;

import com.google.android.gms.common.api.Api;

/** WorkAccount API 정의 */
public final class WorkAccountApi {

    public static final Api<Api.ApiOptions.NoOptions> API;

    static {
        Api.ClientKey clientIdentity = new Api.ClientKey<>();

        Api.AbstractClientBuilder abstractClientBuilder;

        abstractClientBuilder = new WorkAccountClientBuilder();

        API = new Api<>(
            "WorkAccount.API",
            abstractClientBuilder,
            clientIdentity
        );

        new zzal();
    }
}
