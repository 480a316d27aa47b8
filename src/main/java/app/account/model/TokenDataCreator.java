/*
 * Reads a TokenData from a SafeParcel. Fields 1 to 7 are collected in whatever order they appear,
 * up to the end the header gives, unknown numbers are skipped, and the values go to the TokenData
 * constructor. Fields missing from the parcel keep the defaults declared at the top: 0, false or
 * null.
 */
package app.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.TokenData;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TokenDataCreator implements Parcelable.Creator {

    public TokenDataCreator() { }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int version = 0;
        // Declared as a Long rather than a long so that an absent expiry stays null instead of
        // becoming 0.
        Long expiryTimeSecs = null;
        String token = null;
        String extraString = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        ArrayList<String> arrayList = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);

        while (parcel.dataPosition() < end) {
            // The char cast below keeps the low 16 bits of this header, the field number; low bits
            // 6, for example, fill arrayList.
            int eachParcelData = parcel.readInt();
            switch ((char) eachParcelData) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, eachParcelData);
                    break;
                case 2:
                    token = SafeParcelReader.createString(parcel, eachParcelData);
                    break;
                case 3:
                    expiryTimeSecs = SafeParcelReader.readLongObject(parcel, eachParcelData);
                    break;
                case 4:
                    firstFlag = SafeParcelReader.readBoolean(parcel, eachParcelData);
                    break;
                case 5:
                    secondFlag = SafeParcelReader.readBoolean(parcel, eachParcelData);
                    break;
                case 6:
                    arrayList = SafeParcelReader.createStringList(parcel, eachParcelData);
                    break;
                case 7:
                    extraString = SafeParcelReader.createString(parcel, eachParcelData);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, eachParcelData);
                    break;
            }
        }
        // Checks that reading stopped exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor arguments follow field-number order, from version (field 1) through
        // extraString (field 7).
        return new TokenData(version, token, expiryTimeSecs, firstFlag, secondFlag, arrayList, extraString);
    }

    @Override
    public final Object[] newArray(int i) {
        // Gives a typed TokenData array of the requested size, as Parcelable.Creator requires.
        return new TokenData[i];
    }
}
