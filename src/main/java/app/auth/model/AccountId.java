/*
 * Holds an account identifier and a secret as an immutable value that travels through Android
 * Parcels in SafeParcelable form. writeToParcel stores the identifier as field 1 and the secret as
 * field 2, and the CREATOR reads those numbered fields back and passes them through the same
 * validating constructor.
 */
package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import api.client.ObjectUtils;
import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Unique identifier for an account record.
 */
public final class AccountId extends AbstractSafeParcelable {

    public static final Parcelable.Creator<AccountId> CREATOR = new AccountIdCreator();
    public final String accountId;
    public final String secret;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, accountId, false);
        SafeParcelWriter.writeString(parcel, 2, secret, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    public AccountId(String accountIdString, String secret) {
        if (accountIdString == null) {
            throw new NullPointerException(
                    "Account identifier cannot be null"
            );
        }
        // Only the identifier is trimmed, and the trim runs before the empty check, so "  a1 " is
        // stored as "a1", while an all-blank identifier trims to "" and is rejected. The secret is
        // checked for emptiness but kept untrimmed.
        accountId = accountIdString.trim();
        Preconditions.checkNotEmpty(
                accountId,
                "Account identifier cannot be empty"
        );
        Preconditions.checkNotEmpty(secret);
        this.secret = secret;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof AccountId)) {
            return false;
        }
        AccountId that = (AccountId) other;
        // Two instances are equal only when both the identifier and the secret match, which agrees
        // with hashCode hashing the same two fields.
        return ObjectUtils.objectsEqual(
                accountId,
                that.accountId
        ) && ObjectUtils.objectsEqual(

                secret,
                that.secret
        );
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(
                new Object[]{accountId, secret}
        );
    }
}
