package api.client;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ItemListCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList items = null;
        int count = 0;
        while (parcel.dataPosition() < end) {
            int controlInt = parcel.readInt();
            switch ((char) controlInt) {
                case '\u0001':
                    count = SafeParcelReader.readInt(parcel, controlInt);
                    break;
                case '\u0002':
                    items = SafeParcelReader.createTypedList(parcel, controlInt, RecordInfo.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, controlInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ItemList(count, items);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ItemList[i];
    }
}
