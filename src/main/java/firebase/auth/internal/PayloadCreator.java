/*
 * Rebuilds a TokenPayload from a SafeParcelable parcel, reversing TokenPayload.writeToParcel field
 * by field and decoding nested lists and the user through their own CREATORs.
 */
package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.auth.model2.KeyEntry;
import app.auth.model2.PhoneMultiFactorInfo;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PayloadCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new TokenPayload[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader reads the object header and returns the end position; the loop
        // reads field after field until dataPosition reaches it.
        int i = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList list = null;
        String str = null;
        String str2 = null;
        DefaultFirebaseUser defaultFirebaseUser = null;
        ArrayList list2 = null;
        while (parcel.dataPosition() < i) {
            int readInt = parcel.readInt();
            // Each field header carries the field id in its low 16 bits, which the cast to char
            // extracts; ids 1 to 5 match the ids TokenPayload writes.
            switch ((char) readInt) {
                case 1:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    list = SafeParcelReader.createTypedList(parcel, readInt, PhoneMultiFactorInfo.CREATOR);
                    break;
                case 4:
                    list2 = SafeParcelReader.createTypedList(parcel, readInt, KeyEntry.CREATOR);
                    break;
                case 5:
                    defaultFirebaseUser = SafeParcelReader.createParcelable(parcel, readInt, DefaultFirebaseUser.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped by their encoded length, so a parcel carrying extra
                    // fields still decodes.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws if the read position does not land exactly on the end given by the header.
        SafeParcelReader.ensureAtEnd(parcel, i);
        // Fields absent from the parcel stay null; id 1 goes to name and id 2 to value, following
        // the constructor's parameter order.
        return new TokenPayload(str, str2, list, list2, defaultFirebaseUser);
    }
}
