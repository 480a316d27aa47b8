package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.auth.model2.KeyEntry;
import app.auth.model2.PhoneMultiFactorInfo;
import app.auth.model2.WebSignInCredential;

import o0O00o0.OooO0OO_2;

/**
 * Rebuilds a TokenRequest from a parcel. Field ids 1 to 6 must match TokenRequest.writeToParcel.
 */
public final class RequestCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new TokenRequest[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = OooO0OO_2.OooOOoo(parcel);
        ArrayList arrayList = null;
        TokenPayload tokenPayload = null;
        String str = null;
        WebSignInCredential webSignInCredential = null;
        DefaultFirebaseUser defaultFirebaseUser = null;
        ArrayList arrayList2 = null;
        // Reads tagged fields up to the end position taken at the start. Fields absent from the
        // parcel stay null. The char cast keeps only the low 16 bits of the header as the field
        // id.
        while (parcel.dataPosition() < i) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    arrayList = OooO0OO_2.OooOO0(parcel, readInt, PhoneMultiFactorInfo.CREATOR);
                    continue;
                case 2:
                    tokenPayload = OooO0OO_2.OooO0o0(parcel, readInt, TokenPayload.CREATOR);
                    continue;
                case 3:
                    str = OooO0OO_2.OooO0o(readInt, parcel);
                    continue;
                case 4:
                    webSignInCredential = OooO0OO_2.OooO0o0(parcel, readInt, WebSignInCredential.CREATOR);
                    continue;
                case 5:
                    defaultFirebaseUser = OooO0OO_2.OooO0o0(parcel, readInt, DefaultFirebaseUser.CREATOR);
                    continue;
                case 6:
                    arrayList2 = OooO0OO_2.OooOO0(parcel, readInt, KeyEntry.CREATOR);
                    continue;
                // Ids without a case go to one shared handler, so the loop keeps going.
                default:
                    OooO0OO_2.OooOOo(readInt, parcel);
                    continue;
            }
        }
        OooO0OO_2.OooOO0O(i, parcel);
        // Argument order is not id order: the list from id 1 comes first and the list from id 6
        // comes last.
        return new TokenRequest(arrayList, tokenPayload, str, webSignInCredential, defaultFirebaseUser, arrayList2);
    }
}
