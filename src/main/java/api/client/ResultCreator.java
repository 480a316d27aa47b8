package api.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.api.feature.o0000O0O_2;

import o0O00o0.OooO0OO_2;

/**
 * Rebuilds a ResultParcel from the ids written by ResultParcel.writeToParcel; ids 1 to 4 must stay
 * in step with it.
 */
public final class ResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = OooO0OO_2.OooOOoo(parcel);
        Bundle bundle = null;
        o0000O0O_2[] features = null;
        ResolveRequest resolveRequest = null;
        int statusCode = 0;

        // Fields may arrive in any order, and any field absent keeps its null or zero default.
        while (parcel.dataPosition() < validateObjectHeader) {
            int fieldId = parcel.readInt();
            // Casting to char keeps only the low 16 bits of the int as the id.
            switch ((char) fieldId) {
                case 1:
                    bundle = OooO0OO_2.OooO0O0(fieldId, parcel);
                    break;
                case 2:
                    features = OooO0OO_2.OooO(parcel, fieldId, o0000O0O_2.CREATOR);
                    break;
                case 3:
                    statusCode = OooO0OO_2.OooOOO(fieldId, parcel);
                    break;
                case 4:
                    resolveRequest = OooO0OO_2.OooO0o0(parcel, fieldId, ResolveRequest.CREATOR);
                    break;
                default:
                    OooO0OO_2.OooOOo(fieldId, parcel);
                    break;
            }
        }
        OooO0OO_2.OooOO0O(validateObjectHeader, parcel);
        return new ResultParcel(bundle, features, statusCode, resolveRequest);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResultParcel[size];
    }
}
