package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelsupport.ParcelReader;

public final class EnvelopeCreator implements Parcelable.Creator {
    
    @Override
    public final Object createFromParcel(Parcel parcel1) {
        Parcel parcel = null;
        int version = 0;
        final int end = ParcelReader.readHeader(parcel1);
        Profile profile = null;
        while (parcel1.dataPosition() < end) {
            int i = parcel1.readInt();
            switch ((char) i) {
                case 1:
                    version = ParcelReader.readInt(i, parcel1);
                    break;
                case 2:
                    // copy the raw bytes of this field into a separate parcel
                    int j = ParcelReader.readSize(i, parcel1);
                    int i1 = parcel1.dataPosition();
                    if (j != 0) {
                        // The obtained Parcel is handed to Envelope, not recycled here.
                        parcel = Parcel.obtain();
                        parcel.appendFrom(parcel1, i1, j);
                        // Moves past the copied bytes explicitly so the next tag is read from the
                        // right place.
                        parcel1.setDataPosition(j + i1);
                    } else
                        parcel = null;
                    break;
                case 3:
                    // Field 3 is a nested Profile built through Profile.CREATOR.
                    profile = ParcelReader.createParcelable(parcel1, i, Profile.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(i, parcel1);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(end, parcel1);
        return new Envelope(version, parcel, profile);
    }
    
    @Override
    public final Object[] newArray(int size) {
        return new Envelope[size];
    }
}
