/*
 * Rebuilds a ProxyRequest from a SafeParcel. It reads the object header to learn where the object
 * ends, then loops over tagged fields and matches each field id to one constructor argument.
 * Fields missing from the parcel keep their defaults of 0 or null, and unknown ids are skipped.
 */
package auth.proxy;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ProxyRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the position where this object ends in the parcel; it bounds the
        // loop below.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        String url = null;
        int method = 0;
        long delay = 0;
        byte[] body = null;
        Bundle extras = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The low 16 bits of the header hold the field id, so the char cast pulls it out. The
            // ids must match those written in ProxyRequest.writeToParcel, for example 1000 for
            // version.
            switch ((char) readHeader) {
                case 1:
                    url = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 2:
                    method = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 3:
                    delay = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                case 4:
                    body = SafeParcelReader.createByteArray(parcel, readHeader);
                    break;
                case 5:
                    extras = SafeParcelReader.createBundle(parcel, readHeader);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Checks that reading stopped exactly at the object's end position and fails if a field
        // ran past it.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new ProxyRequest(versionCode, url, method, delay, body, extras);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ProxyRequest[size];
    }
}
