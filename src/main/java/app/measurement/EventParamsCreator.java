/*
 * Rebuilds EventParams from a SafeParcel, reading the bundle from field id 2 and skipping every
 * other field.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class EventParamsCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new EventParams[size];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        Bundle bundle = null;
        while (in.dataPosition() < end) {
            int readInt = in.readInt();
            char c = (char) readInt;
            // If field 2 is absent the bundle stays null, and a repeated field 2 keeps the last
            // one read.
            if (c != 2) {
                SafeParcelReader.skipUnknownField(in, readInt);
            } else {
                bundle = SafeParcelReader.createBundle(in, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        return new EventParams(bundle);
    }
}
