package app.api.feature;

import android.os.Parcel;
import android.os.Parcelable;

import api.parcel.SafeParcelReader;

public final class ResultCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new SettingsParcelable[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateHeader(parcel);
        boolean success = false;
        String errorMessage = null;
        int cause = 0;
        int errorCode = 0;
        while (parcel.dataPosition() < end) {
            int field = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) field) {
                case 1:
                    success = SafeParcelReader.readBoolean(field, parcel);
                    break;
                case 2:
                    errorMessage = SafeParcelReader.readString(field, parcel);
                    break;
                case 3:
                    cause = SafeParcelReader.readInt(field, parcel);
                    break;
                case 4:
                    errorCode = SafeParcelReader.readInt(field, parcel);
                    break;
                default:
                    SafeParcelReader.skipField(field, parcel);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(end, parcel);
        return new SettingsParcelable(errorMessage, cause, errorCode, success);
    }
}
