/*
 * Rebuilds a GoogleAuthCredential from a safe-parcel. It reads string fields 1 and 2 in whatever
 * order they appear and skips every other id. Both values go to the constructor in id order, and
 * an absent field stays null. newArray returns GoogleAuthCredential arrays.
 */
package app.auth.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ProviderInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String firstValue = null;
        String secondValue = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits, which hold the field id; for example, header
            // 65537 (0x10001) gives id 1.
            char fieldId = (char) header;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    secondValue = SafeParcelReader.createString(parcel, header);
                }
            } else {
                firstValue = SafeParcelReader.createString(parcel, header);
            }
        }
        // Throws if reading ended anywhere but the object's recorded end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new GoogleAuthCredential(firstValue, secondValue);
    }
    @Override
    public final Object[] newArray(int size) {
        return new GoogleAuthCredential[size];
    }
}
