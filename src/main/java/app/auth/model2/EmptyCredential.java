/*
 * Parcelable value with no fields: writeToParcel emits only a SafeParcel object header, and
 * EmptyCredentialCreator reads it back into a new instance.
 */
package app.auth.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class EmptyCredential extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EmptyCredential> CREATOR = new EmptyCredentialCreator();

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // 20293 is the object header id written before the (empty) field list
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        // finishObjectHeader fills in the object length measured from headerStart, so it must run
        // after every field has been written (here there are none).
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
