/*
 * Rebuilds a ValueSet from a Parcel, reading a version int, a typed list of
 * SignedAuthenticatorInfo, a second int and a nested StatusList under ids 1 to 4. The ids actually
 * present are gathered in a set that is passed to the ValueSet constructor along with the values.
 */
package app.auth.account;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashSet;


public final class ValueSetCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        StatusList statusList = null;
        HashSet hashSet = new HashSet();
        ArrayList arrayList = null;
        int i = 0;
        int i2 = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 1) {
                i = SafeParcelReader.readInt(parcel, readInt);
            } else if (c == 2) {
                arrayList = SafeParcelReader.createTypedList(parcel, readInt, SignedAuthenticatorInfo.CREATOR);
            } else if (c == 3) {
                i2 = SafeParcelReader.readInt(parcel, readInt);
            } else if (c != 4) {
                // Unknown fields are skipped and not recorded as present.
                SafeParcelReader.skipUnknownField(parcel, readInt);
                continue;
            } else {
                statusList = SafeParcelReader.createParcelable(parcel, readInt, StatusList.CREATOR);
            }
            // An id seen twice is recorded once because a set is used, while the value read last
            // is the one kept.
            hashSet.add(Integer.valueOf(c));
        }
        // A position past end means a field overran the object, so ParseException is thrown
        // instead of building the value.
        if (parcel.dataPosition() == end) {
            return new ValueSet(hashSet, i, arrayList, i2, statusList);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ValueSet[i];
    }
}
