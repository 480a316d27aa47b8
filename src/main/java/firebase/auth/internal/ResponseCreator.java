/*
 * Rebuilds an EmailAuthCredential from a safe parcel. It walks field headers up to the object's
 * end position and then passes the collected values to the constructor.
 */
package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator for EmailAuthCredential: field 1 and field 2 are strings and field 3 is a boolean. Any field
 * missing from the parcel stays null or false.
 */
public final class ResponseCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        // validateObjectHeader returns the end position of this object, which bounds the loop.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean z = false;
        String str2 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id, so the char cast extracts it.
            char c = (char) readInt;
            if (c == 1) {
                str = SafeParcelReader.createString(parcel, readInt);
            } else if (c == 2) {
                str2 = SafeParcelReader.createString(parcel, readInt);
            } else if (c != 3) {
                // Unknown ids are skipped rather than failing, so extra fields do not break
                // reading.
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                z = SafeParcelReader.readBoolean(parcel, readInt);
            }
        }
        // Throws if reading stopped at a position other than the declared end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new EmailAuthCredential(str, str2, z);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new EmailAuthCredential[i];
    }
}
