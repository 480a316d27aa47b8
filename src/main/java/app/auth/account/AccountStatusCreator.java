/*
 * Rebuilds an AccountStatus from a safe-parcel stream by reading tagged fields until the header's
 * end offset. Each id it sees is remembered in a set that becomes the object's setFieldIds, so
 * writeToParcel later writes back exactly the fields that were read.
 */
package app.auth.account;


import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountStatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        HashSet hashSet = new HashSet();
        String str = null;
        byte[] bArr = null;
        PendingIntent pendingIntent = null;
        ParcelableState transferInfo = null;
        // Fields absent from the parcel keep these defaults, and their ids stay out of the set.
        int version = 0;

        int status = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The (char) cast keeps the low 16 bits of the field header, which is the field id.
            // The full header is still passed to each reader so it can find the field size.
            switch ((char) readInt) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, readInt);
                    hashSet.add(1);
                    break;
                case 2:
                    str = SafeParcelReader.createString(parcel, readInt);
                    hashSet.add(2);
                    break;
                case 3:
                    status = SafeParcelReader.readInt(parcel, readInt);
                    hashSet.add(3);
                    break;
                case 4:
                    bArr = SafeParcelReader.createByteArray(parcel, readInt);
                    hashSet.add(4);
                    break;
                case 5:
                    pendingIntent = SafeParcelReader.createParcelable(parcel, readInt, PendingIntent.CREATOR);
                    hashSet.add(5);
                    break;
                case 6:
                    transferInfo = SafeParcelReader.createParcelable(parcel, readInt, ParcelableState.CREATOR);
                    hashSet.add(6);
                    break;
                default:
                    // Unknown ids are skipped by their encoded size, so a parcel carrying extra
                    // fields still parses.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // A reader that consumed past the declared size leaves the position beyond end. For
        // example, with end 120 and position 124 this throws ParseException instead of returning a
        // partial object.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        }
        return new AccountStatus(hashSet, version, str, status, bArr, pendingIntent, transferInfo);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AccountStatus[i];
    }
}
