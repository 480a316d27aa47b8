/*
 * Rebuilds an AppEventParcel from a parcel written by its writeToParcel. It reads the object
 * header to find where the object's data ends, then reads one field at a time, dispatching on the
 * field id held in each field's header. Unknown ids are skipped, and the position must land
 * exactly on the end before the constructor is called with the collected values.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AppEventParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the parcel position just past this object's data; the loop below stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        UserAttributeParcel userAttributeParcel = null;
        String str3 = null;
        AdUnitEvent adUnitEvent = null;
        AdUnitEvent adUnitEvent2 = null;
        AdUnitEvent adUnitEvent3 = null;
        // Fields absent from the parcel keep these defaults: null for objects, 0 for longs and
        // false for the flag.
        long j = 0;
        long j2 = 0;
        long j3 = 0;
        boolean z = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast keeps the low 16 bits of the header, which hold the field id; the full
            // header still goes to each read call, which uses its remaining bits for the field's
            // size.
            char fieldId = (char) header;
            if (fieldId == 2) {
                str = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 3) {
                str2 = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 4) {
                userAttributeParcel = SafeParcelReader.createParcelable(parcel, header, UserAttributeParcel.CREATOR);
            } else if (fieldId == 5) {
                j = SafeParcelReader.readLong(parcel, header);
            } else if (fieldId == 6) {
                z = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId == 7) {
                str3 = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 8) {
                adUnitEvent = SafeParcelReader.createParcelable(parcel, header, AdUnitEvent.CREATOR);
            } else if (fieldId == 9) {
                j2 = SafeParcelReader.readLong(parcel, header);
            } else if (fieldId == 10) {
                adUnitEvent2 = SafeParcelReader.createParcelable(parcel, header, AdUnitEvent.CREATOR);
            } else if (fieldId == 11) {
                j3 = SafeParcelReader.readLong(parcel, header);
            } else if (fieldId != 12) {
                // Skips the field by its size, so a parcel carrying extra ids is still read.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                adUnitEvent3 = SafeParcelReader.createParcelable(parcel, header, AdUnitEvent.CREATOR);
            }
        }
        // Throws if the reads stopped anywhere other than end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AppEventParcel(str, str2, userAttributeParcel, j, z, str3, adUnitEvent, j2, adUnitEvent2, j3, adUnitEvent3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AppEventParcel[i];
    }
}
