// Stand-in for an internal class of Firebase Auth (not served): the reCAPTCHA config the backend gives,
// whether it enforces reCAPTCHA on e-mail sign-in (zzc) and the site key a client is made for.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzadt {
    public final String siteKey;
    private final boolean enforced;

    public zzadt(String siteKey, boolean enforced) {
        this.siteKey = siteKey;
        this.enforced = enforced;
    }

    public boolean zzc() {
        return enforced;
    }
}
