/*
 * Immutable request value that crosses a parcel boundary: it bundles two nested option objects
 * with an account name, a flag and an int code. Each of the three classes writes its fields into a
 * SafeParcelWriter object header under fixed numeric ids, and the outer writeToParcel nests both
 * option objects as parcelables under ids 1 and 2. Constructors check their inputs before storing
 * anything. equals compares every field, while hashCode may use a subset, so equal objects still
 * hash alike. CredentialOptions normalises its account list so that list order has no effect on
 * equality.
 */
package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Both option objects are required; the account name may be null.
 */
public final class AuthRequest extends AbstractSafeParcelable {
    /**
     * The platform uses this creator to rebuild an AuthRequest from a parcel, so its reads must
     * use the same ids 1 to 5 that writeToParcel emits.
     */
    public static final Parcelable.Creator<AuthRequest> CREATOR = new AccountStateCreator();
    public final CredentialOptions credentialOptions;
    public final String accountName;
    public final boolean requestFlag;
    public final int requestCode;
    public final TokenOptions tokenOptions;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // beginObjectHeader returns the start position and finishObjectHeader records the object's
        // length from it, so every field write must fall between the two calls.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids, not write order, identify fields here: tokenOptions is id 1 even though
        // credentialOptions is declared first. The false argument would drop a null, but the
        // constructor already rejects null for both options.
        SafeParcelWriter.writeParcelable(parcel, 1, this.tokenOptions, i, false);
        SafeParcelWriter.writeParcelable(parcel, 2, this.credentialOptions, i, false);
        // A null account name is left out of the parcel rather than written as a null marker.
        SafeParcelWriter.writeString(parcel, 3, this.accountName, false);
        SafeParcelWriter.writeBoolean(parcel, 4, this.requestFlag);
        SafeParcelWriter.writeInt(parcel, 5, this.requestCode);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    public AuthRequest(TokenOptions tokenOptions, CredentialOptions credentialOptions, String str, boolean z, int i) {
        // Each option is checked before it is assigned, so a null argument throws
        // NullPointerException.
        Preconditions.checkNotNull(tokenOptions);
        this.tokenOptions = tokenOptions;
        Preconditions.checkNotNull(credentialOptions);
        this.credentialOptions = credentialOptions;
        this.accountName = str;
        this.requestFlag = z;
        this.requestCode = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AuthRequest)) {
            return false;
        }
        AuthRequest authRequest = (AuthRequest) obj;
        // Objects.equal treats two null account names as equal, and the nested options are
        // compared through their own equals.
        return Objects.equal(this.tokenOptions, authRequest.tokenOptions) && Objects.equal(this.credentialOptions, authRequest.credentialOptions) && Objects.equal(this.accountName, authRequest.accountName) && this.requestFlag == authRequest.requestFlag && this.requestCode == authRequest.requestCode;
    }

    @Override
    public final int hashCode() {
        // requestCode is compared in equals but left out of the hash; equal requests still hash
        // alike, and requests that differ only in code share a hash.
        return Arrays.hashCode(new Object[]{this.tokenOptions, this.credentialOptions, this.accountName, Boolean.valueOf(this.requestFlag)});
    }

    /**
     * Option set whose constructor enforces two flag rules and turns the account list into a
     * sorted copy.
     */
    public static final class CredentialOptions extends AbstractSafeParcelable {
        public static final Parcelable.Creator<CredentialOptions> CREATOR = new ExtendedOptionsCreator();
        public final String nonce;
        public final boolean requestIdToken;
        public final String serverClientId;
        public final boolean filterByAuthorized;
        public final String hostedDomain;
        public final boolean requestVerifiedPhone;
        /**
         * Raw list written as a string list under id 6; it holds a sorted copy or null.
         */
        public final ArrayList allowedAccounts;

        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
            // Ids do not follow declaration order: nonce is id 3 and requestVerifiedPhone is id 7.
            SafeParcelWriter.writeBoolean(parcel, 1, this.requestIdToken);
            SafeParcelWriter.writeString(parcel, 2, this.serverClientId, false);
            SafeParcelWriter.writeString(parcel, 3, this.nonce, false);
            SafeParcelWriter.writeBoolean(parcel, 4, this.filterByAuthorized);
            SafeParcelWriter.writeString(parcel, 5, this.hostedDomain, false);
            SafeParcelWriter.writeStringList(parcel, 6, this.allowedAccounts, false);
            SafeParcelWriter.writeBoolean(parcel, 7, this.requestVerifiedPhone);
            SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
        }

        public CredentialOptions(boolean z, String str, String str2, boolean z2, String str3, ArrayList arrayList, boolean z3) {
            // This check runs first: filterByAuthorized and requestVerifiedPhone both true throws
            // IllegalArgumentException, while any other combination, such as true and false,
            // passes.
            Preconditions.checkArgument(!z2 || !z3, "filterByAuthorizedAccounts and requestVerifiedPhoneNumber must not both be true; the Verified Phone Number feature only works in sign-ups.");
            this.requestIdToken = z;
            // An ID-token request needs a server client id; when requestIdToken is false, a null
            // id is allowed and stored.
            if (z && str == null) {
                throw new NullPointerException("serverClientId must be provided if Google ID tokens are requested");
            }
            this.serverClientId = str;
            this.nonce = str2;
            this.filterByAuthorized = z2;
            // A sorted copy, or null when no accounts were given.
            ArrayList arrayList2 = null;
            // Sorting makes equality independent of order: accounts given as [b, a] and [a, b]
            // both store [a, b]. An empty list also becomes null, so it equals a null list. The
            // elements must be mutually comparable, or sort throws ClassCastException.
            if (arrayList != null && !arrayList.isEmpty()) {
                // Copying before sorting leaves the caller's list untouched, and later changes to
                // that list do not reach this object.
                arrayList2 = new ArrayList(arrayList);
                Collections.sort(arrayList2);
            }
            this.allowedAccounts = arrayList2;
            this.hostedDomain = str3;
            this.requestVerifiedPhone = z3;
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof CredentialOptions)) {
                return false;
            }
            CredentialOptions credentialOptions = (CredentialOptions) obj;
            return this.requestIdToken == credentialOptions.requestIdToken && Objects.equal(this.serverClientId, credentialOptions.serverClientId) && Objects.equal(this.nonce, credentialOptions.nonce) && this.filterByAuthorized == credentialOptions.filterByAuthorized && Objects.equal(this.hostedDomain, credentialOptions.hostedDomain) && Objects.equal(this.allowedAccounts, credentialOptions.allowedAccounts) && this.requestVerifiedPhone == credentialOptions.requestVerifiedPhone;
        }

        @Override
        public final int hashCode() {
            return Arrays.hashCode(new Object[]{Boolean.valueOf(this.requestIdToken), this.serverClientId, this.nonce, Boolean.valueOf(this.filterByAuthorized), this.hostedDomain, this.allowedAccounts, Boolean.valueOf(this.requestVerifiedPhone)});
        }
    }

    /**
     * Single boolean option written under id 1; equality and hashing depend on it alone.
     */
    public static final class TokenOptions extends AbstractSafeParcelable {
        public static final Parcelable.Creator<TokenOptions> CREATOR = new FlagStateCreator();
        public final boolean enabled;

        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeBoolean(parcel, 1, this.enabled);
            SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
        }

        public TokenOptions(boolean z) {
            this.enabled = z;
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof TokenOptions)) {
                return false;
            }
            return this.enabled == ((TokenOptions) obj).enabled;
        }

        @Override
        public final int hashCode() {
            return Arrays.hashCode(new Object[]{Boolean.valueOf(this.enabled)});
        }
    }
}
