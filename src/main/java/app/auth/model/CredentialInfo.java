/*
 * Parcelable identity record made of a required id, optional name, email and photo URL strings, a
 * verified flag and an int type, written under ids 1 to 6. email is the only mutable field, and it
 * is left out of both equals and hashCode, so changing it never alters equality or the hash.
 */
package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class CredentialInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CredentialInfo> CREATOR = new DetailsCreator();
    public final String id;
    public final String name;
    public final String photoUrl;
    public final boolean verified;
    public final int type;
    public String email;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.id, false);
        SafeParcelWriter.writeString(parcel, 2, this.name, false);
        SafeParcelWriter.writeString(parcel, 3, this.email, false);
        SafeParcelWriter.writeString(parcel, 4, this.photoUrl, false);
        SafeParcelWriter.writeBoolean(parcel, 5, this.verified);
        SafeParcelWriter.writeInt(parcel, 6, this.type);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    public CredentialInfo(String str, String str2, String str3, String str4, boolean z, int i) {
        // A null id throws NullPointerException. The other strings may be null, and each one that
        // is null is then left out of the parcel.
        Preconditions.checkNotNull(str);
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
        // Objects.equal boxes both verified values, which gives the same result as comparing them
        // with ==.
        return Objects.equal(this.id, credentialInfo.id) && Objects.equal(this.photoUrl, credentialInfo.photoUrl) && Objects.equal(this.name, credentialInfo.name) && Objects.equal(this.verified, credentialInfo.verified) && this.type == credentialInfo.type;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.id, this.name, this.photoUrl, Boolean.valueOf(this.verified), Integer.valueOf(this.type)});
    }
}
