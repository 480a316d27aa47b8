package api.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RecordInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int type = 0;
        int major = 0;
        int minor = 0;
        long startTime = 0;
        long endTime = 0;
        String name = null;
        String label = null;
        int flags = 0;
        int priority = -1;
        while (parcel.dataPosition() < end) {
            int controlInt = parcel.readInt();
            switch ((char) controlInt) {
                case '\u0001':
                    type = SafeParcelReader.readInt(parcel, controlInt);
                    break;
                case '\u0002':
                    major = SafeParcelReader.readInt(parcel, controlInt);
                    break;
                case '\u0003':
                    minor = SafeParcelReader.readInt(parcel, controlInt);
                    break;
                case '\u0004':
                    startTime = SafeParcelReader.readLong(parcel, controlInt);
                    break;
                case '\u0005':
                    endTime = SafeParcelReader.readLong(parcel, controlInt);
                    break;
                case '\u0006':
                    name = SafeParcelReader.createString(parcel, controlInt);
                    break;
                case '\u0007':
                    label = SafeParcelReader.createString(parcel, controlInt);
                    break;
                case '\b':
                    flags = SafeParcelReader.readInt(parcel, controlInt);
                    break;
                case '\t':
                    priority = SafeParcelReader.readInt(parcel, controlInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, controlInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RecordInfo(type, major, minor, startTime, endTime, name, label, flags, priority);
    }

    @Override
    public final Object[] newArray(int i) {
        return new RecordInfo[i];
    }
}
