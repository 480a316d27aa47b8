/*
 * Parcelable result carrying an extras bundle, a feature array, a status code and a nested
 * ResolveRequest, written in safe-parcel form and read back by ResultCreator.
 */
package api.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.api.feature.Feature;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ResultParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResultParcel> CREATOR = new ResultCreator();
    public ResolveRequest config;
    public Bundle extras;
    public Feature[] results;
    public int statusCode;

    /**
     * Leaves every field at null or 0.
     */
    public ResultParcel() {
    }

    public ResultParcel(Bundle bundle, Feature[] features, int statusCode, ResolveRequest resolveRequest) {
        this.extras = bundle;
        this.results = features;
        this.statusCode = statusCode;
        this.config = resolveRequest;
    }

    @Override // o0O00o0.AbstractSafeParcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1 to 4 here must match the cases in ResultCreator.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // With false, null extras, results or config are left out instead of written, and the
        // reader keeps null for them.
        SafeParcelWriter.writeBundle(parcel, 1, this.extras, false);
        SafeParcelWriter.writeTypedArray(parcel, 2, this.results, flags, false);
        SafeParcelWriter.writeInt(parcel, 3, this.statusCode);
        SafeParcelWriter.writeParcelable(parcel, 4, this.config, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
