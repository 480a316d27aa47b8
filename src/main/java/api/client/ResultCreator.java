/*
 * Rebuilds a ResultParcel from the same field ids that ResultParcel.writeToParcel emits: 1 extras
 * bundle, 2 feature array, 3 status code, 4 nested ResolveRequest.
 */
package api.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.api.feature.Feature;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields stay null, and an absent status code reads as 0.
        Bundle bundle = null;
        Feature[] features = null;
        ResolveRequest resolveRequest = null;
        int statusCode = 0;

        while (parcel.dataPosition() < validateObjectHeader) {
            int fieldId = parcel.readInt();
            // The char cast takes the field id from the low 16 bits of the header int.
            switch ((char) fieldId) {
                case 1:
                    bundle = SafeParcelReader.createBundle(parcel, fieldId);
                    break;
                case 2:
                    features = SafeParcelReader.createTypedArray(parcel, fieldId, Feature.CREATOR);
                    break;
                case 3:
                    statusCode = SafeParcelReader.readInt(parcel, fieldId);
                    break;
                case 4:
                    // The nested request is decoded through ResolveRequest.CREATOR.
                    resolveRequest = SafeParcelReader.createParcelable(parcel, fieldId, ResolveRequest.CREATOR);
                    break;
                default:
                    // Unrecognized ids are skipped, keeping the loop on field boundaries.
                    SafeParcelReader.skipUnknownField(parcel, fieldId);
                    break;
            }
        }
        // Throws unless reading ended exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new ResultParcel(bundle, features, statusCode, resolveRequest);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResultParcel[size];
    }
}
