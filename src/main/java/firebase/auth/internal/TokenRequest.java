package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.auth.model2.BaseAuthCredential;
import app.auth.model2.WebSignInCredential;

import api.client.oo0OOoo_2;

import o0O0o000.o0Oo0oo_2;

/**
 * Parcelable credential. Field ids 1 to 6 written here must match RequestCreator.
 */
public final class TokenRequest extends BaseAuthCredential {
    public static final Parcelable.Creator<TokenRequest> CREATOR = new RequestCreator();
    public final List entries;
    public final List tokens;
    public final TokenPayload header;
    public final String label;
    public final DefaultFirebaseUser info;
    public final WebSignInCredential extra;

    public TokenRequest(ArrayList arrayList, TokenPayload tokenPayload, String str, WebSignInCredential webSignInCredential, DefaultFirebaseUser defaultFirebaseUser, ArrayList arrayList2) {
        // tokens, header, label and entries go through a check before assignment. extra and info
        // are stored as given.
        oo0OOoo_2.OooO0oo(arrayList);
        this.tokens = arrayList;
        oo0OOoo_2.OooO0oo(tokenPayload);
        this.header = tokenPayload;
        oo0OOoo_2.OooO0o0(str);
        this.label = str;
        this.extra = webSignInCredential;
        this.info = defaultFirebaseUser;
        oo0OOoo_2.OooO0oo(arrayList2);
        this.entries = arrayList2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned value is handed back after the last field, so every field must be written
        // between these two calls.
        int o0O0O00 = o0Oo0oo_2.o0O0O00(20293, parcel);
        o0Oo0oo_2.o0OO00O(parcel, 1, this.tokens, false);
        o0Oo0oo_2.o0ooOO0(parcel, 2, this.header, i, false);
        o0Oo0oo_2.o0ooOOo(parcel, 3, this.label, false);
        o0Oo0oo_2.o0ooOO0(parcel, 4, this.extra, i, false);
        o0Oo0oo_2.o0ooOO0(parcel, 5, this.info, i, false);
        o0Oo0oo_2.o0OO00O(parcel, 6, this.entries, false);
        o0Oo0oo_2.o00000O0(o0O0O00, parcel);
    }
}
