package app.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResultCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new AccountChangeEventsResponse[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // readHeader gives the end offset, and the loop reads fields until the parcel reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults stand when a field is absent: version 0 and null events.
        int version = 0;
        ArrayList events = null;
        while (parcel.dataPosition() < end) {
            int field = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) field) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, field);
                    break;
                case 2:
                    events = SafeParcelReader.createTypedList(parcel, field, AccountChangeEvent.CREATOR);
                    break;
                // Unrecognised field ids are skipped, so parcels carrying extra fields still read.
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);

        return new AccountChangeEventsResponse(version, events);
    }
}
