/*
 * Rebuilds a TokenRequest from a SafeParcelable parcel, reading the six field ids that
 * TokenRequest.writeToParcel writes. Nested values are decoded through each type's CREATOR,
 * including TokenPayload through PayloadCreator.
 */
package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.auth.model2.KeyEntry;
import app.auth.model2.PhoneMultiFactorInfo;
import app.auth.model2.WebSignInCredential;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RequestCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new TokenRequest[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the end position of this object; fields are read until dataPosition reaches it.
        int i = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList arrayList = null;
        TokenPayload tokenPayload = null;
        String str = null;
        WebSignInCredential webSignInCredential = null;
        DefaultFirebaseUser defaultFirebaseUser = null;
        ArrayList arrayList2 = null;
        while (parcel.dataPosition() < i) {
            int readInt = parcel.readInt();
            // The cast to char keeps the low 16 bits of the field header, which hold the field id.
            switch ((char) readInt) {
                case 1:
                    // Id 1 is the list written from the tokens field; id 6 further down fills
                    // entries.
                    arrayList = SafeParcelReader.createTypedList(parcel, readInt, PhoneMultiFactorInfo.CREATOR);
                    continue;
                case 2:
                    // The nested TokenPayload is decoded by PayloadCreator through
                    // TokenPayload.CREATOR.
                    tokenPayload = SafeParcelReader.createParcelable(parcel, readInt, TokenPayload.CREATOR);
                    continue;
                case 3:
                    str = SafeParcelReader.createString(parcel, readInt);
                    continue;
                case 4:
                    webSignInCredential = SafeParcelReader.createParcelable(parcel, readInt, WebSignInCredential.CREATOR);
                    continue;
                case 5:
                    defaultFirebaseUser = SafeParcelReader.createParcelable(parcel, readInt, DefaultFirebaseUser.CREATOR);
                    continue;
                case 6:
                    arrayList2 = SafeParcelReader.createTypedList(parcel, readInt, KeyEntry.CREATOR);
                    continue;
                default:
                    // Unknown ids are skipped by their encoded length rather than failing the
                    // read.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    continue;
            }
        }
        // Throws if the read position does not end exactly at the header's end.
        SafeParcelReader.ensureAtEnd(parcel, i);
        // Absent ids leave their locals null, which the constructor rejects for both lists, the
        // payload or the label. The credential and user may stay null.
        return new TokenRequest(arrayList, tokenPayload, str, webSignInCredential, defaultFirebaseUser, arrayList2);
    }
}
