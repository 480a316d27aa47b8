/*
 * Parcelable result that pairs a required AccountId with an optional token string and an int code,
 * written under ids 1, 2 and 3.
 */
package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class CredentialResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CredentialResult> CREATOR = new AccountRecordCreator();
    public final AccountId info;
    public final String token;
    public final int code;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, this.info, i, false);
        SafeParcelWriter.writeString(parcel, 2, this.token, false);
        SafeParcelWriter.writeInt(parcel, 3, this.code);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    public CredentialResult(AccountId accountId, String str, int i) {
        // A null AccountId throws NullPointerException before any field is set. A null token is
        // allowed and is then left out of the parcel.
        Preconditions.checkNotNull(accountId);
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
        return Objects.equal(this.info, credentialResult.info) && Objects.equal(this.token, credentialResult.token) && this.code == credentialResult.code;
    }

    @Override
    public final int hashCode() {
        // code is compared in equals but left out of the hash; equal results still hash alike, and
        // results that differ only in code collide.
        return Arrays.hashCode(new Object[]{this.info, this.token});
    }
}
