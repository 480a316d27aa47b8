package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import o0O00o0.OooO0OO_2;

public final class NamedSettingCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        int i = 0;
        int validateObjectHeader = OooO0OO_2.OooOOoo(parcel);
        Payload.Value value = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0001':
                    i = OooO0OO_2.OooOOO(readInt, parcel);
                    break;
                case '\u0002':
                    str = OooO0OO_2.OooO0o(readInt, parcel);
                    break;
                case '\u0003':
                    value = (Payload.Value) OooO0OO_2.OooO0o0(parcel, readInt, Payload.Value.CREATOR);
                    break;
                default:
                    OooO0OO_2.OooOOo(readInt, parcel);
                    break;
            }
        }
        OooO0OO_2.OooOO0O(validateObjectHeader, parcel);
        return new Attribute(value, str, i);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Attribute[i];
    }
}
