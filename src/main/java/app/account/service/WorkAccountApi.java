package app.account.service;

import com.google.android.gms.internal.auth.zzal;

import app.api2.Api2;

/** WorkAccount API 정의 */
public final class WorkAccountApi {

    /**
     * Built once when the class loads; every caller shares this instance.
     */
    public static final Api2<Api2.OptionMarker.Options> API;

    static {
        Api2.ClientIdentity clientIdentity = new Api2.ClientIdentity<>();

        Api2.AbstractClientBuilder abstractClientBuilder;

        abstractClientBuilder = new WorkAccountClientBuilder();

        // Registered as "WorkAccount.API", with clients created by WorkAccountClientBuilder.
        API = new Api2<>(
            "WorkAccount.API",
            abstractClientBuilder,
            clientIdentity
        );

        new zzal();
    }
}
