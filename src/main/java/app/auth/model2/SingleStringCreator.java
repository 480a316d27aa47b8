/*
 * Builds a FacebookAuthCredential from a SafeParcel holding one string at field id 1. Any other
 * field is skipped, and if field 1 is absent the constructor receives null.
 */
package app.auth.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SingleStringCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new FacebookAuthCredential[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Compares the low 16 bits of the header; if id 1 appears twice, the last string wins.
            if (((char) readInt) != 1) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                str = SafeParcelReader.createString(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new FacebookAuthCredential(str);
    }
}
