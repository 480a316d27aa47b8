/*
 * Rebuilds a SignedAuthenticatorInfo from a safe-parcel stream, reading tagged fields until the
 * header's end offset and recording each id it sees. Field 2 is decoded by delegating to
 * AccountStatus.CREATOR, which reads the nested object's own header and fields.
 */
package app.auth.account;


import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignedAuthenticatorInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        HashSet hashSet = new HashSet();
        AccountStatus authenticatorInfo = null;
        String signature = null;
        String packageName = null;
        String extra = null;
        // Missing fields stay null or 0, and their ids stay out of the set, so writeToParcel will
        // not emit them.
        int version = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // As in AccountStatusCreator, the low 16 bits of the header select the field, and the
            // full header goes to the reader so it can find the size.
            switch ((char) readInt) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, readInt);
                    hashSet.add(1);
                    break;
                case 2:
                    authenticatorInfo = SafeParcelReader.createParcelable(parcel, readInt, AccountStatus.CREATOR);
                    hashSet.add(2);
                    break;
                case 3:
                    signature = SafeParcelReader.createString(parcel, readInt);
                    hashSet.add(3);
                    break;
                case 4:
                    packageName = SafeParcelReader.createString(parcel, readInt);
                    hashSet.add(4);
                    break;
                case 5:
                    extra = SafeParcelReader.createString(parcel, readInt);
                    hashSet.add(5);
                    break;
                default:
                    // Skipping unknown ids by size keeps parsing working when the parcel holds
                    // fields this reader does not handle.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Reading past end means a field's size did not match its content, so parsing fails with
        // ParseException rather than returning a partial object.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        }
        return new SignedAuthenticatorInfo(hashSet, version, authenticatorInfo, signature, packageName, extra);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignedAuthenticatorInfo[i];
    }
}
