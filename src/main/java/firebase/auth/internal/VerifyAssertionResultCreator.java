package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.model2.WebSignInCredential;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads fields in whatever order they appear. An id seen twice keeps its last value, and absent
 * ids stay null.
 */
public final class VerifyAssertionResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int length = SafeParcelReader.validateObjectHeader(parcel);
        WebSignInCredential webSignInCredential = null;
        EmailAuthCredential emailAuthCredential = null;
        DefaultFirebaseUser user = null;

        while (parcel.dataPosition() < length) {
            int position = parcel.readInt();
            // the field id sits in the lower 16 bits of the header
            switch ((char) position) {
                case 1:
                    user = SafeParcelReader.createParcelable(parcel, position, DefaultFirebaseUser.CREATOR);
                    break;
                case 2:
                    emailAuthCredential = SafeParcelReader.createParcelable(parcel, position, EmailAuthCredential.CREATOR);
                    break;
                case 3:
                    webSignInCredential = SafeParcelReader.createParcelable(parcel, position, WebSignInCredential.CREATOR);
                    break;
                default:
                    // Ids other than 1 to 3 go to skipUnknownField. That field's payload must be consumed
                    // there, or the loop would read it as the next header.
                    SafeParcelReader.skipUnknownField(parcel, position);
                    break;
            }
        }

        // Called with the end position returned by validateObjectHeader.
        SafeParcelReader.ensureAtEnd(parcel, length);
        return new VerifyAssertionResult(user, emailAuthCredential, webSignInCredential);
    }

    @Override
    public final Object[] newArray(int size) { return new VerifyAssertionResult[size]; }
}
