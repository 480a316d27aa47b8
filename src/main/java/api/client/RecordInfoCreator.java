package api.client;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.SafeParcelReader;

public final class RecordInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateHeader(parcel);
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
                    type = SafeParcelReader.readInt(controlInt, parcel);
                    break;
                case '\u0002':
                    major = SafeParcelReader.readInt(controlInt, parcel);
                    break;
                case '\u0003':
                    minor = SafeParcelReader.readInt(controlInt, parcel);
                    break;
                case '\u0004':
                    startTime = SafeParcelReader.readLong(controlInt, parcel);
                    break;
                case '\u0005':
                    endTime = SafeParcelReader.readLong(controlInt, parcel);
                    break;
                case '\u0006':
                    name = SafeParcelReader.readString(controlInt, parcel);
                    break;
                case '\u0007':
                    label = SafeParcelReader.readString(controlInt, parcel);
                    break;
                case '\b':
                    flags = SafeParcelReader.readInt(controlInt, parcel);
                    break;
                case '\t':
                    priority = SafeParcelReader.readInt(controlInt, parcel);
                    break;
                default:
                    SafeParcelReader.skipField(controlInt, parcel);
            }
        }
        SafeParcelReader.ensureAtEnd(end, parcel);
        return new RecordInfo(type, major, minor, startTime, endTime, name, label, flags, priority);
    }

    @Override
    public final Object[] newArray(int i) {
        return new RecordInfo[i];
    }
}
