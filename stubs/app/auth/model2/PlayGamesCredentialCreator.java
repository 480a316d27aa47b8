// Stand-in for Firebase Auth's reader of a Play Games credential (firebase-auth is not served): field 1
// is the server auth code that PlayGamesCredential.writeToParcel writes.
package app.auth.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PlayGamesCredentialCreator implements Parcelable.Creator<PlayGamesCredential> {
    @Override
    public PlayGamesCredential createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String token = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if (SafeParcelReader.getFieldId(header) == 1) {
                token = SafeParcelReader.createString(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PlayGamesCredential(token);
    }

    @Override
    public PlayGamesCredential[] newArray(int size) {
        return new PlayGamesCredential[size];
    }
}
