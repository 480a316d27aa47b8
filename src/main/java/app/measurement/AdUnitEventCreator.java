/*
 * Reads and writes AdUnitEvent in the SafeParcel layout: a header-wrapped object whose fields are
 * tagged with ids 2 to 5 for name, params, origin and timestamp. Reader and writer must keep the
 * same id for each field, or values land in the wrong member after a round trip.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AdUnitEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        String origin = null;
        EventParams eventParams = null;
        long timestamp = 0;
        int end = SafeParcelReader.validateObjectHeader(in);
        String name = null;
        // Loops over tagged fields until the header's end offset; fields may arrive in any order,
        // and absent ones keep their defaults of null or 0.
        while (in.dataPosition() < end) {
            int readInt = in.readInt();
            // The low 16 bits of the field header carry the field id.
            switch ((char) readInt) {
                case 2:
                    name = SafeParcelReader.createString(in, readInt);
                    break;
                case 3:
                    eventParams = SafeParcelReader.createParcelable(in, readInt, EventParams.CREATOR);
                    break;
                case 4:
                    origin = SafeParcelReader.createString(in, readInt);
                    break;
                case 5:
                    timestamp = SafeParcelReader.readLong(in, readInt);
                    break;
                default:
                    // Unknown ids are skipped, so a parcel with extra fields still reads.
                    SafeParcelReader.skipUnknownField(in, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        return new AdUnitEvent(name, eventParams, origin, timestamp);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AdUnitEvent[size];
    }

    public static void writeToParcel(AdUnitEvent adUnitEvent, Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        // The false flag omits a null field instead of writing a null marker; the reader then
        // leaves that member null.
        SafeParcelWriter.writeString(parcel, 2, adUnitEvent.name, false);
        SafeParcelWriter.writeParcelable(parcel, 3, adUnitEvent.params, flags, false);
        SafeParcelWriter.writeString(parcel, 4, adUnitEvent.origin, false);
        SafeParcelWriter.writeLong(parcel, 5, adUnitEvent.timestamp);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
