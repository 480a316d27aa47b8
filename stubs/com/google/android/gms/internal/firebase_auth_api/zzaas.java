// Stand-in for an internal class of Firebase Auth (not served): its table of the backend's numeric error
// codes. The backend stand-in (zzaao) fails with error names, so the table holds none.
package com.google.android.gms.internal.firebase_auth_api;

import android.util.SparseArray;

public final class zzaas {
    public static final SparseArray<String> zza = new SparseArray<>();
}
