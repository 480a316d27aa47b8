/*
 * Rebuilds an EmailAuthCredential from a safe-parcel by walking its fields until the recorded end.
 * Ids 1 to 4 are strings and id 5 is a boolean. Other ids are skipped, so fields can arrive in any
 * order and extra ones are tolerated. The values go to the constructor in id order: the four
 * strings, then the flag.
 */
package app.auth.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults used when a field is absent: false for the flag, null for each string.
        boolean flag = false;
        String firstValue = null;
        String secondValue = null;
        String thirdValue = null;
        String fourthValue = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits, which hold the field id; for example, header
            // 65541 (0x10005) gives id 5, the boolean.
            char fieldId = (char) header;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            if (fieldId != 5) {
                                // skipUnknownField moves past the field using the size carried in
                                // its header, keeping the loop aligned.
                                SafeParcelReader.skipUnknownField(parcel, header);
                            } else {
                                flag = SafeParcelReader.readBoolean(parcel, header);
                            }
                        } else {
                            fourthValue = SafeParcelReader.createString(parcel, header);
                        }
                    } else {
                        thirdValue = SafeParcelReader.createString(parcel, header);
                    }
                } else {
                    secondValue = SafeParcelReader.createString(parcel, header);
                }
            } else {
                firstValue = SafeParcelReader.createString(parcel, header);
            }
        }
        // Throws if the loop stopped anywhere other than the recorded end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new EmailAuthCredential(firstValue, secondValue, thirdValue, fourthValue, flag);
    }
    @Override
    public final Object[] newArray(int size) {
        return new EmailAuthCredential[size];
    }
}
