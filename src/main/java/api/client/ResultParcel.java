package api.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.api.feature.o0000O0O_2;

import o0O00o0.OooO0O0_2;

import o0O0o000.o0Oo0oo_2;

public final class ResultParcel extends OooO0O0_2 {
    public static final Parcelable.Creator<ResultParcel> CREATOR = new ResultCreator();
    public ResolveRequest config;
    public Bundle extras;
    public o0000O0O_2[] results;
    public int statusCode;

    public ResultParcel() {
    }

    /**
     * Argument order is bundle, features, status, request; ResultCreator relies on it.
     */
    public ResultParcel(Bundle bundle, o0000O0O_2[] features, int statusCode, ResolveRequest resolveRequest) {
        this.extras = bundle;
        this.results = features;
        this.statusCode = statusCode;
        this.config = resolveRequest;
    }

    /**
     * Field ids 1 to 4 must match the cases in ResultCreator, which reads them back by id.
     */
    @Override // o0O00o0.OooO0O0_2
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = o0Oo0oo_2.o0O0O00(20293, parcel);
        o0Oo0oo_2.o00Oo0(parcel, 1, this.extras, false);
        o0Oo0oo_2.o0Oo0oo(parcel, 2, this.results, flags);
        o0Oo0oo_2.o00ooo(parcel, 3, this.statusCode);
        o0Oo0oo_2.o0ooOO0(parcel, 4, this.config, flags, false);
        o0Oo0oo_2.o00000O0(beginObjectHeader, parcel);
    }
}
