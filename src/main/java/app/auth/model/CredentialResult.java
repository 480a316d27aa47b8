package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import api.client.o0O0OOO0_2;
import api.client.oo0OOoo_2;

import o0O00o0.OooO0O0_2;
import o0O0o000.o0Oo0oo_2;

/**
 * Parcelable result pairing an account id with a token and an int code. Only the account id goes
 * through a call before storing.
 */
public final class CredentialResult extends OooO0O0_2 {
    public static final Parcelable.Creator<CredentialResult> CREATOR = new AccountRecordCreator();
    public final AccountId info;
    public final String token;
    public final int code;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = o0Oo0oo_2.o0O0O00(20293, parcel);
        o0Oo0oo_2.o0ooOO0(parcel, 1, this.info, i, false);
        o0Oo0oo_2.o0ooOOo(parcel, 2, this.token, false);
        o0Oo0oo_2.o00ooo(parcel, 3, this.code);
        o0Oo0oo_2.o00000O0(beginObjectHeader, parcel);
    }

    public CredentialResult(AccountId accountId, String str, int i) {
        oo0OOoo_2.OooO0oo(accountId);
        this.info = accountId;
        this.token = str;
        this.code = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CredentialResult)) {
            return false;
        }
        CredentialResult credentialResult = (CredentialResult) obj;
        return o0O0OOO0_2.OooO00o(this.info, credentialResult.info) && o0O0OOO0_2.OooO00o(this.token, credentialResult.token) && this.code == credentialResult.code;
    }

    @Override
    public final int hashCode() {
        // code is left out of the hash while equals still compares it. Equal results therefore
        // hash alike, and results differing only in code collide.
        return Arrays.hashCode(new Object[]{this.info, this.token});
    }
}
