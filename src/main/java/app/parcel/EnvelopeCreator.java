/*
 * Reads an Envelope from a Parcel. Field 1 is a version, field 2 is kept as raw bytes in a Parcel
 * of its own rather than decoded, and field 3 is a nested Profile.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class EnvelopeCreator implements Parcelable.Creator {
    
    @Override
    public final Object createFromParcel(Parcel parcel1) {
        Parcel parcel = null;
        int version = 0;
        final int end = SafeParcelReader.validateObjectHeader(parcel1);
        Profile profile = null;
        while (parcel1.dataPosition() < end) {
            int i = parcel1.readInt();
            switch ((char) i) {
                case 1:
                    version = SafeParcelReader.readInt(parcel1, i);
                    break;
                case 2:
                    // copy the raw bytes of this field into a separate parcel
                    int j = SafeParcelReader.readSize(parcel1, i);
                    int i1 = parcel1.dataPosition();
                    if (j != 0) {
                        // The obtained Parcel is passed to the Envelope rather than recycled here;
                        // a zero-length field yields null instead.
                        parcel = Parcel.obtain();
                        parcel.appendFrom(parcel1, i1, j);
                        parcel1.setDataPosition(j + i1);
                    } else
                        parcel = null;
                    break;
                case 3:
                    profile = SafeParcelReader.createParcelable(parcel1, i, Profile.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel1, i);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel1, end);
        return new Envelope(version, parcel, profile);
    }
    
    @Override
    public final Object[] newArray(int size) {
        return new Envelope[size];
    }
}
