/*
 * Parcelable credential holding a name, a value, two typed lists and a DefaultFirebaseUser.
 * writeToParcel encodes them as SafeParcelable fields 1 to 5, and PayloadCreator decodes them in
 * the same id order.
 */
package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.auth.model2.SignInCredentialBase;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class TokenPayload extends SignInCredentialBase {
    public static final Parcelable.Creator<TokenPayload> CREATOR = new PayloadCreator();
    public String value;
    public List scopes;
    public List flags;
    public DefaultFirebaseUser details;
    public String name;

    /**
     * Leaves every field null.
     */
    public TokenPayload() {
    }

    /**
     * The first argument is stored as name and the second as value, matching field ids 1 and 2.
     */
    public TokenPayload(String str, String str2, ArrayList arrayList, ArrayList arrayList2, DefaultFirebaseUser defaultFirebaseUser) {
        this.name = str;
        this.value = str2;
        this.scopes = arrayList;
        this.flags = arrayList2;
        this.details = defaultFirebaseUser;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned header position is what finishObjectHeader needs in order to write the
        // object's total length.
        int o0O0O00 = SafeParcelWriter.beginObjectHeader(parcel);
        // With false, a null value is omitted rather than written, so the reader leaves that field
        // null.
        SafeParcelWriter.writeString(parcel, 1, this.name, false);
        SafeParcelWriter.writeString(parcel, 2, this.value, false);
        SafeParcelWriter.writeTypedList(parcel, 3, this.scopes, false);
        SafeParcelWriter.writeTypedList(parcel, 4, this.flags, false);
        SafeParcelWriter.writeParcelable(parcel, 5, this.details, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, o0O0O00);
    }
}
