// Stand-in for Firebase Auth's Play Integrity config response (Firebase Auth is not served): the producer project number.
package com.google.android.gms.internal.firebase_auth_api;

public class zzadq {
    public final String projectNumber;

    public zzadq(String projectNumber) {
        this.projectNumber = projectNumber;
    }

    public String zzb() {
        return projectNumber;
    }
}
