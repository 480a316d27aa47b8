package api.client;

import android.os.Parcel;
import android.os.Parcelable;

import o0O00o0.OooO0OO_2;

/**
 * Builds a ResolveRequest despite the name; its constructor takes the fields in id order 1 to 6.
 */
public final class ConfigCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = OooO0OO_2.OooOOoo(parcel);
        ConnectionConfig connectionConfig = null;
        int[] intsField4 = null;
        int[] intsField6 = null;
        // Booleans start false and ints at 0, so an absent field reads as that default.
        boolean flagField2 = false;
        boolean flagField3 = false;
        int intField5 = 0;

        while (parcel.dataPosition() < validateObjectHeader) {
            int fieldId = parcel.readInt();
            switch ((char) fieldId) {
                case 1:
                    connectionConfig = OooO0OO_2.OooO0o0(parcel, fieldId, ConnectionConfig.CREATOR);
                    break;
                case 2:
                    // Ids 2 and 3 use the same reader, so swapping these cases would silently swap
                    // the two flags.
                    flagField2 = OooO0OO_2.OooOO0o(fieldId, parcel);
                    break;
                case 3:
                    flagField3 = OooO0OO_2.OooOO0o(fieldId, parcel);
                    break;
                case 4:
                    intsField4 = OooO0OO_2.OooO0Oo(fieldId, parcel);
                    break;
                case 5:
                    intField5 = OooO0OO_2.OooOOO(fieldId, parcel);
                    break;
                case 6:
                    intsField6 = OooO0OO_2.OooO0Oo(fieldId, parcel);
                    break;
                default:
                    OooO0OO_2.OooOOo(fieldId, parcel);
                    break;
            }
        }
        OooO0OO_2.OooOO0O(validateObjectHeader, parcel);
        return new ResolveRequest(connectionConfig, flagField2, flagField3, intsField4, intField5, intsField6);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResolveRequest[size];
    }
}
