package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import api.client.o0O0OOO0_2;
import api.client.oo0OOoo_2;

import o0O00o0.OooO0O0_2;
import o0O0o000.o0Oo0oo_2;

/**
 * Parcelable account details. Only id goes through a call before storing, and the other fields are
 * kept as given.
 */
public final class CredentialInfo extends OooO0O0_2 {
    public static final Parcelable.Creator<CredentialInfo> CREATOR = new DetailsCreator();
    public final String id;
    public final String name;
    public final String photoUrl;
    public final boolean verified;
    public final int type;
    /**
     * email is the only mutable field and is left out of equals and hashCode, so changing it after
     * construction alters neither. It is still written to the parcel as field 3.
     */
    public String email;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = o0Oo0oo_2.o0O0O00(20293, parcel);
        o0Oo0oo_2.o0ooOOo(parcel, 1, this.id, false);
        o0Oo0oo_2.o0ooOOo(parcel, 2, this.name, false);
        o0Oo0oo_2.o0ooOOo(parcel, 3, this.email, false);
        o0Oo0oo_2.o0ooOOo(parcel, 4, this.photoUrl, false);
        o0Oo0oo_2.o00O0O(parcel, 5, this.verified);
        o0Oo0oo_2.o00ooo(parcel, 6, this.type);
        o0Oo0oo_2.o00000O0(beginObjectHeader, parcel);
    }

    public CredentialInfo(String str, String str2, String str3, String str4, boolean z, int i) {
        oo0OOoo_2.OooO0oo(str);
        this.id = str;
        this.name = str2;
        this.email = str3;
        this.photoUrl = str4;
        this.verified = z;
        this.type = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CredentialInfo)) {
            return false;
        }
        CredentialInfo credentialInfo = (CredentialInfo) obj;
        // Compares the same five fields the hash uses, so equal objects hash alike.
        return o0O0OOO0_2.OooO00o(this.id, credentialInfo.id) && o0O0OOO0_2.OooO00o(this.photoUrl, credentialInfo.photoUrl) && o0O0OOO0_2.OooO00o(this.name, credentialInfo.name) && o0O0OOO0_2.OooO00o(this.verified, credentialInfo.verified) && this.type == credentialInfo.type;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.id, this.name, this.photoUrl, Boolean.valueOf(this.verified), Integer.valueOf(this.type)});
    }
}
