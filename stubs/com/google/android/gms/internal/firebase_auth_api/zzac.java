// Stand-in for an internal class of Firebase Auth (not served): a string helper that turns an empty
// string into null (zzc), and tells a null or empty string (zzd).
package com.google.android.gms.internal.firebase_auth_api;

public final class zzac {
    public static String zzc(String text) {
        return text == null || text.isEmpty() ? null : text;
    }

    public static boolean zzd(String text) {
        return text == null || text.isEmpty();
    }
}
