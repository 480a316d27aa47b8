// Stand-in for Firebase Auth's account-info user record (Firebase Auth is not served): the fields a profile is built from.
package com.google.android.gms.internal.firebase_auth_api;

import android.net.Uri;

public class zzadl {
    public String uid;
    public String email;
    public String displayName;
    public Uri photoUri;
    public boolean emailVerified;
    public String phoneNumber;

    public String zzo() {
        return uid;
    }

    public String zzn() {
        return email;
    }

    public String zzm() {
        return displayName;
    }

    public Uri zzc() {
        return photoUri;
    }

    public boolean zzs() {
        return emailVerified;
    }

    public String zzp() {
        return phoneNumber;
    }
}
