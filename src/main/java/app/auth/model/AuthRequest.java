package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import api.client.o0O0OOO0_2;
import api.client.oo0OOoo_2;

import o0O00o0.OooO0O0_2;
import o0O0o000.o0Oo0oo_2;

/**
 * Parcelable request combining token options, credential options, an account name, a flag and a
 * request code. Equality covers all five fields.
 */
public final class AuthRequest extends OooO0O0_2 {
    public static final Parcelable.Creator<AuthRequest> CREATOR = new AccountStateCreator();
    public final CredentialOptions credentialOptions;
    public final String accountName;
    public final boolean requestFlag;
    public final int requestCode;
    public final TokenOptions tokenOptions;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Field ids run 1 to 5 with tokenOptions first, which differs from declaration order. Keep
        // each id tied to its field when editing.
        int beginObjectHeader = o0Oo0oo_2.o0O0O00(20293, parcel);
        o0Oo0oo_2.o0ooOO0(parcel, 1, this.tokenOptions, i, false);
        o0Oo0oo_2.o0ooOO0(parcel, 2, this.credentialOptions, i, false);
        o0Oo0oo_2.o0ooOOo(parcel, 3, this.accountName, false);
        o0Oo0oo_2.o00O0O(parcel, 4, this.requestFlag);
        o0Oo0oo_2.o00ooo(parcel, 5, this.requestCode);
        o0Oo0oo_2.o00000O0(beginObjectHeader, parcel);
    }

    public AuthRequest(TokenOptions tokenOptions, CredentialOptions credentialOptions, String str, boolean z, int i) {
        oo0OOoo_2.OooO0oo(tokenOptions);
        this.tokenOptions = tokenOptions;
        oo0OOoo_2.OooO0oo(credentialOptions);
        this.credentialOptions = credentialOptions;
        // accountName, requestFlag and requestCode are stored as given, with no check.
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
        return o0O0OOO0_2.OooO00o(this.tokenOptions, authRequest.tokenOptions) && o0O0OOO0_2.OooO00o(this.credentialOptions, authRequest.credentialOptions) && o0O0OOO0_2.OooO00o(this.accountName, authRequest.accountName) && this.requestFlag == authRequest.requestFlag && this.requestCode == authRequest.requestCode;
    }

    @Override
    public final int hashCode() {
        // requestCode is left out of the hash. Equal requests still hash alike because equals
        // compares more fields than this, but requests that differ only in requestCode collide.
        return Arrays.hashCode(new Object[]{this.tokenOptions, this.credentialOptions, this.accountName, Boolean.valueOf(this.requestFlag)});
    }

    /**
     * Credential part of a request. The constructor checks two combinations of arguments before
     * storing anything.
     */
    public static final class CredentialOptions extends OooO0O0_2 {
        public static final Parcelable.Creator<CredentialOptions> CREATOR = new ExtendedOptionsCreator();
        public final String nonce;
        public final boolean requestIdToken;
        public final String serverClientId;
        public final boolean filterByAuthorized;
        public final String hostedDomain;
        public final boolean requestVerifiedPhone;
        public final ArrayList allowedAccounts;

        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            // Slot 2 holds serverClientId and slot 3 holds nonce, the reverse of declaration
            // order.
            int beginObjectHeader = o0Oo0oo_2.o0O0O00(20293, parcel);
            o0Oo0oo_2.o00O0O(parcel, 1, this.requestIdToken);
            o0Oo0oo_2.o0ooOOo(parcel, 2, this.serverClientId, false);
            o0Oo0oo_2.o0ooOOo(parcel, 3, this.nonce, false);
            o0Oo0oo_2.o00O0O(parcel, 4, this.filterByAuthorized);
            o0Oo0oo_2.o0ooOOo(parcel, 5, this.hostedDomain, false);
            o0Oo0oo_2.o0OOO0o(parcel, 6, this.allowedAccounts);
            o0Oo0oo_2.o00O0O(parcel, 7, this.requestVerifiedPhone);
            o0Oo0oo_2.o00000O0(beginObjectHeader, parcel);
        }

        public CredentialOptions(boolean z, String str, String str2, boolean z2, String str3, ArrayList arrayList, boolean z3) {
            // This condition is false only when filterByAuthorized and requestVerifiedPhone are
            // both true, which is the combination the message rules out.
            oo0OOoo_2.OooO0O0(!z2 || !z3, "filterByAuthorizedAccounts and requestVerifiedPhoneNumber must not both be true; the Verified Phone Number feature only works in sign-ups.");
            this.requestIdToken = z;
            // Requesting ID tokens needs a serverClientId, and without one construction stops with
            // a NullPointerException. A null serverClientId is accepted when requestIdToken is
            // false.
            if (z && str == null) {
                throw new NullPointerException("serverClientId must be provided if Google ID tokens are requested");
            }
            this.serverClientId = str;
            this.nonce = str2;
            this.filterByAuthorized = z2;
            // A sorted copy, or null when no accounts were given.
            ArrayList arrayList2 = null;
            // Copying leaves the caller's list unsorted and unchanged. Sorting makes equals and
            // hashCode ignore input order: ["b", "a"] and ["a", "b"] give the same stored list. An
            // empty list stores null, so it equals passing null. Elements must be mutually
            // comparable, or the sort throws ClassCastException.
            if (arrayList != null && !arrayList.isEmpty()) {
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
            return this.requestIdToken == credentialOptions.requestIdToken && o0O0OOO0_2.OooO00o(this.serverClientId, credentialOptions.serverClientId) && o0O0OOO0_2.OooO00o(this.nonce, credentialOptions.nonce) && this.filterByAuthorized == credentialOptions.filterByAuthorized && o0O0OOO0_2.OooO00o(this.hostedDomain, credentialOptions.hostedDomain) && o0O0OOO0_2.OooO00o(this.allowedAccounts, credentialOptions.allowedAccounts) && this.requestVerifiedPhone == credentialOptions.requestVerifiedPhone;
        }

        @Override
        public final int hashCode() {
            return Arrays.hashCode(new Object[]{Boolean.valueOf(this.requestIdToken), this.serverClientId, this.nonce, Boolean.valueOf(this.filterByAuthorized), this.hostedDomain, this.allowedAccounts, Boolean.valueOf(this.requestVerifiedPhone)});
        }
    }

    /**
     * Single boolean holder. Equality and hash depend only on enabled.
     */
    public static final class TokenOptions extends OooO0O0_2 {
        public static final Parcelable.Creator<TokenOptions> CREATOR = new FlagStateCreator();
        public final boolean enabled;

        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            int beginObjectHeader = o0Oo0oo_2.o0O0O00(20293, parcel);
            o0Oo0oo_2.o00O0O(parcel, 1, this.enabled);
            o0Oo0oo_2.o00000O0(beginObjectHeader, parcel);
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
