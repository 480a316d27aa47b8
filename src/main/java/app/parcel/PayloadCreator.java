package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.idmap.parcel.IdMapBundle;

import o0O00o0.OooO0OO_2;

public final class PayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = OooO0OO_2.OooOOoo(parcel);
        int j = 0;
        int j2 = 0;
        boolean z = false;
        int j3 = 0;
        boolean z2 = false;
        int j4 = 0;
        String str = null;
        int j5 = 0;
        String str2 = null;
        IdMapBundle BundleImpl = null;
        // Each field header carries its id; unknown ids are skipped.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0001':
                    j5 = OooO0OO_2.OooOOO(readInt, parcel);
                    break;
                case '\u0002':
                    j4 = OooO0OO_2.OooOOO(readInt, parcel);
                    break;
                case '\u0003':
                    z2 = OooO0OO_2.OooOO0o(readInt, parcel);
                    break;
                case '\u0004':
                    j3 = OooO0OO_2.OooOOO(readInt, parcel);
                    break;
                case '\u0005':
                    z = OooO0OO_2.OooOO0o(readInt, parcel);
                    break;
                case '\u0006':
                    str2 = OooO0OO_2.OooO0o(readInt, parcel);
                    break;
                case '\u0007':
                    j2 = OooO0OO_2.OooOOO(readInt, parcel);
                    break;
                case '\b':
                    str = OooO0OO_2.OooO0o(readInt, parcel);
                    break;
                case '\t':
                    BundleImpl = OooO0OO_2.OooO0o0(parcel, readInt, IdMapBundle.CREATOR);
                    break;
                default:
                    OooO0OO_2.OooOOo(readInt, parcel);
                    break;
            }
        }
        OooO0OO_2.OooOO0O(validateObjectHeader, parcel);
        return new Payload.Value<>(j5, j4, z2, j3, z, str2, j2, str, BundleImpl);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Payload.Value[i];
    }
}
