package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parcelsupport.ParcelReader;

public final class ProfileCreator implements Parcelable.Creator {
    
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String profileName = null;
        int version = 0;
        final int end = ParcelReader.readHeader(parcel);
        ArrayList list = null;
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            // The char cast keeps the low 16 bits of the tag as the field number; fields may
            // arrive in any order and unknown numbers are skipped.
            switch ((char) i) {
                case 1:
                    version = ParcelReader.readInt(i, parcel);
                    break;
                case 2:
                    list = ParcelReader.createTypedArrayList(parcel, i, ItemList.CREATOR);
                    break;
                case 3:
                    profileName = ParcelReader.readString(i, parcel);
                    break;
                default:
                    ParcelReader.skipUnknownField(i, parcel);
                    break;
            }
        }
        // Unread fields keep their defaults (version 0, null name, null list), but Profile needs
        // both name and list.
        ParcelReader.ensureAtEnd(end, parcel);
        return new Profile(version, profileName, list);
    }
    
    @Override
    public final Object[] newArray(int size) {
        return new Profile[size];
    }
}
