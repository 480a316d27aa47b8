/*
 * Reads and writes UserAttributeParcel in the SafeParcel field-id format. Writing emits ids 1 to
 * 4, 6 and 7, plus 8 only when the double is present; id 5 is never written. Reading walks the
 * field headers until the object's end position, fills locals by id and skips unknown ids. It then
 * builds the result through the eight-argument constructor, which for version 1 takes the value
 * from the float field.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class UserAttributeCreator implements Parcelable.Creator {
    public static void writeAttributeToParcel(UserAttributeParcel userAttributeParcel, Parcel parcel) {
        // The returned position lets finishObjectHeader go back and fill in the total length once
        // all fields are written.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, userAttributeParcel.version);
        SafeParcelWriter.writeString(parcel, 2, userAttributeParcel.name, false);
        SafeParcelWriter.writeLong(parcel, 3, userAttributeParcel.timestamp);
        SafeParcelWriter.writeLongObject(parcel, 4, userAttributeParcel.longValue, false);
        SafeParcelWriter.writeString(parcel, 6, userAttributeParcel.stringValue, false);
        SafeParcelWriter.writeString(parcel, 7, userAttributeParcel.origin, false);
        // A null double is left out entirely, and the reader then keeps its local at null.
        Double d = userAttributeParcel.doubleValue;
        if (d != null) {
            // header of field 8: size 8 in the high half, field id 8 in the low half
            parcel.writeInt(524296);
            parcel.writeDouble(d.doubleValue());
        }
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the end position of this object in the parcel, which bounds the
        // loop below.
        int readHeader = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        String origin = null;
        Double doubleValue = null;
        String stringValue = null;
        Float floatValue = null;
        Long longValue = null;
        long timestamp = 0;
        int version = 0;
        while (parcel.dataPosition() < readHeader) {
            int readInt = parcel.readInt();
            // The field id sits in the low 16 bits of each header; the char cast extracts it.
            switch ((char) readInt) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    name = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    timestamp = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 4:
                    longValue = SafeParcelReader.readLongObject(parcel, readInt);
                    break;
                case 5:
                    // Size 0 marks an explicit null; any size other than 0 or 4 makes the data
                    // malformed and throws.
                    int readSize = SafeParcelReader.readSize(parcel, readInt);
                    if (readSize == 0) {
                        floatValue = null;
                        break;
                    } else {
                        if (readSize != 4) throw new SafeParcelReader.ParseException("Expected size 4 got " + readSize, parcel);
                        floatValue = Float.valueOf(parcel.readFloat());
                        break;
                    }
                case 6:
                    stringValue = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    origin = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 8:
                    int readSizeDouble = SafeParcelReader.readSize(parcel, readInt);
                    if (readSizeDouble == 0) {
                        doubleValue = null;
                        break;
                    } else {
                        if (readSizeDouble != 8) throw new SafeParcelReader.ParseException("Expected size 8 got " + readSizeDouble, parcel);
                        doubleValue = Double.valueOf(parcel.readDouble());
                        break;
                    }
                default:
                    // Unknown ids are skipped by their recorded size, so parsing continues with
                    // the next field.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws if reading stopped anywhere other than the declared end.
        SafeParcelReader.ensureAtEnd(parcel, readHeader);
        // Example: a version-1 parcel with float 1.5 at id 5 yields doubleValue 1.5, and any value
        // at id 8 is ignored.
        return new UserAttributeParcel(version, name, timestamp, longValue, floatValue, stringValue, origin, doubleValue);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new UserAttributeParcel[size];
    }
}
