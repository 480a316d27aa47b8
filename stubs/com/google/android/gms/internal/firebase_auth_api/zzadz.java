// Stand-in for Firebase Auth's provider-user record (Firebase Auth is not served): one provider's profile fields.
package com.google.android.gms.internal.firebase_auth_api;

import android.net.Uri;

public class zzadz {
    public String userId;
    public String providerId;
    public String displayName;
    public Uri photoUri;
    public String email;
    public String phoneNumber;
    public String rawUserInfo;

    public String zzd() {
        return userId;
    }

    public String zzf() {
        return providerId;
    }

    public String zzb() {
        return displayName;
    }

    public Uri zza() {
        return photoUri;
    }

    public String zzc() {
        return email;
    }

    public String zze() {
        return phoneNumber;
    }

    public String zzg() {
        return rawUserInfo;
    }
}
