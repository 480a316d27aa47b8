package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import o0O00o0.OooO0OO_2;

/**
 * Reads a ProviderUserInfo as tagged fields up to the end offset, so fields may arrive in any
 * order.
 */
public final class SessionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = OooO0OO_2.OooOOoo(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        boolean z = false;
        // Fields never written stay null, and id 7 stays false.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) header) {
                case 1:
                    str = OooO0OO_2.OooO0o(header, parcel);
                    break;
                case 2:
                    str2 = OooO0OO_2.OooO0o(header, parcel);
                    break;
                // Ids do not follow constructor order: ids 3 and 5 fill the fifth and third string
                // arguments, while id 4 fills the fourth.
                case 3:
                    str5 = OooO0OO_2.OooO0o(header, parcel);
                    break;
                case 4:
                    str4 = OooO0OO_2.OooO0o(header, parcel);
                    break;
                case 5:
                    str3 = OooO0OO_2.OooO0o(header, parcel);
                    break;
                case 6:
                    str6 = OooO0OO_2.OooO0o(header, parcel);
                    break;
                case 7:
                    z = OooO0OO_2.OooOO0o(header, parcel);
                    break;
                case 8:
                    str7 = OooO0OO_2.OooO0o(header, parcel);
                    break;
                // Unknown field ids are skipped rather than failing the read.
                default:
                    OooO0OO_2.OooOOo(header, parcel);
                    break;
            }
        }
        OooO0OO_2.OooOO0O(end, parcel);
        return new ProviderUserInfo(str, str2, str3, str4, str5, str6, z, str7);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ProviderUserInfo[i];
    }
}
