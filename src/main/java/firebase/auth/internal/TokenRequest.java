/*
 * Parcelable credential carrying two lists, a TokenPayload, a non-empty label, and an optional
 * WebSignInCredential and DefaultFirebaseUser. writeToParcel emits six SafeParcelable fields,
 * which RequestCreator reads back by the same ids.
 */
package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.auth.model2.BaseAuthCredential;
import app.auth.model2.WebSignInCredential;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class TokenRequest extends BaseAuthCredential {
    public static final Parcelable.Creator<TokenRequest> CREATOR = new RequestCreator();
    public final List entries;
    public final List tokens;
    public final TokenPayload header;
    public final String label;
    public final DefaultFirebaseUser info;
    public final WebSignInCredential extra;

    /**
     * The parameter order differs from the field order: the first list becomes tokens (field 1)
     * and the last becomes entries (field 6). Both lists and the payload must be non-null, and the
     * label must be non-empty, or a Preconditions check throws.
     */
    public TokenRequest(ArrayList arrayList, TokenPayload tokenPayload, String str, WebSignInCredential webSignInCredential, DefaultFirebaseUser defaultFirebaseUser, ArrayList arrayList2) {
        Preconditions.checkNotNull(arrayList);
        this.tokens = arrayList;
        Preconditions.checkNotNull(tokenPayload);
        this.header = tokenPayload;
        Preconditions.checkNotEmpty(str);
        this.label = str;
        // extra and info are not checked and may be null; writeParcelable with false then omits
        // them from the parcel.
        this.extra = webSignInCredential;
        this.info = defaultFirebaseUser;
        Preconditions.checkNotNull(arrayList2);
        this.entries = arrayList2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The field ids written below must stay in step with the cases in RequestCreator's switch.
        int o0O0O00 = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 1, this.tokens, false);
        SafeParcelWriter.writeParcelable(parcel, 2, this.header, i, false);
        SafeParcelWriter.writeString(parcel, 3, this.label, false);
        SafeParcelWriter.writeParcelable(parcel, 4, this.extra, i, false);
        SafeParcelWriter.writeParcelable(parcel, 5, this.info, i, false);
        SafeParcelWriter.writeTypedList(parcel, 6, this.entries, false);
        SafeParcelWriter.finishObjectHeader(parcel, o0O0O00);
    }
}
