package app.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parcel.ParcelReader;

public final class ResultCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new AccountChangeEventsResponse[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // readHeader gives the end offset, and the loop reads fields until the parcel reaches it.
        int end = ParcelReader.readHeader(parcel);
        // Defaults stand when a field is absent: version 0 and null events.
        int version = 0;
        ArrayList events = null;
        while (parcel.dataPosition() < end) {
            int field = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) field) {
                case 1:
                    version = ParcelReader.readInt(field, parcel);
                    break;
                case 2:
                    events = ParcelReader.createTypedList(parcel, field, AccountChangeEvent.CREATOR);
                    break;
                // Unrecognised field ids are skipped, so parcels carrying extra fields still read.
                default:
                    ParcelReader.skipUnknownField(field, parcel);
            }
        }
        ParcelReader.finishObject(end, parcel);

        return new AccountChangeEventsResponse(version, events);
    }
}
