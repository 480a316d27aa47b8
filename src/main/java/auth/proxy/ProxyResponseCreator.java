/*
 * Rebuilds a ProxyResponse from a SafeParcel by reading tagged fields until the object's end
 * position, which the header gives. Each id from 1 to 5, plus 1000, fills one local value. Unknown
 * ids are skipped, and any value not present keeps 0 or null before the constructor is called.
 */
package auth.proxy;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ProxyResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The end position returned here bounds the loop and is checked again by ensureAtEnd.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        int statusCode = 0;
        PendingIntent pendingIntent = null;
        int resultFlags = 0;
        Bundle extras = null;
        byte[] data = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which hold the field id written
            // by ProxyResponse.
            switch ((char) readHeader) {
                case 1:
                    statusCode = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    // The PendingIntent is rebuilt through its own CREATOR from the bytes of field
                    // 2.
                    pendingIntent = SafeParcelReader.createParcelable(parcel, readHeader, PendingIntent.CREATOR);
                    break;
                case 3:
                    resultFlags = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 4:
                    extras = SafeParcelReader.createBundle(parcel, readHeader);
                    break;
                case 5:
                    data = SafeParcelReader.createByteArray(parcel, readHeader);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Fails if the fields read did not end exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new ProxyResponse(versionCode, statusCode, pendingIntent, resultFlags, extras, data);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ProxyResponse[size];
    }
}
