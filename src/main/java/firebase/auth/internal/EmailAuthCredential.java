/*
 * Holds an email, a password string and a flag, and writes them to a parcel as fields 1 to 3. The
 * three-argument constructor requires both strings to be non-empty and passes the password to
 * JsonParser.parseMap; the one-argument form leaves both strings null, and writeToParcel then
 * omits fields 1 and 2. VerifyAssertionResult fills email with a provider id and password with
 * that provider's raw user info.
 */
package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class EmailAuthCredential implements SafeParcelable {

    public static final Parcelable.Creator<EmailAuthCredential> CREATOR = new ResponseCreator();

    public final String email;

    public final String password;

    public final boolean signInWithEmailLink;

    public EmailAuthCredential(String email,
                        String password,
                        boolean signInWithEmailLink) {
        // Both checks run before any field is assigned, so an empty or null value throws and no
        // object is produced.
        Preconditions.checkNotEmpty(email);
        Preconditions.checkNotEmpty(password);

        this.email = email;
        this.password = password;

        JsonParser.parseMap(password);
        this.signInWithEmailLink = signInWithEmailLink;
    }

    public EmailAuthCredential(boolean signInWithEmailLink) {
        this.signInWithEmailLink = signInWithEmailLink;

        this.password = null;
        this.email = null;
    }

    @Override
    public final int describeContents() { return 0; }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The flag is always written, while a null email or password is skipped because writeNull
        // is false.
        int length = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.email, false);
        SafeParcelWriter.writeString(parcel, 2, this.password, false);
        SafeParcelWriter.writeBoolean(parcel, 3, this.signInWithEmailLink);

        SafeParcelWriter.finishObjectHeader(parcel, length);
    }
}
