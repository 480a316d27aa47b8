/*
 * Carries an account's profile as eight immutable public fields: a required account name, plus
 * names, an avatar Uri, a locale and two token strings, any of which may be null. writeToParcel
 * stores each field under a fixed SafeParcelable field number, and CREATOR rebuilds objects from
 * those numbered fields.
 */
package app.auth.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import api.client.ObjectUtils;
import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ProfileInfo extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ProfileInfo> CREATOR = new ProfileInfoCreator();
    public final String accountName;

    public final String displayName;
    public final String givenName;
    public final String familyName;
    public final Uri avatarUri;
    public final String locale;
    public final String idToken;
    public final String accountToken;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header position is kept so that finishObjectHeader can back-fill the object's size
        // once all fields are written. A reader uses that size to find the end and to skip field
        // numbers it does not know.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, accountName, false);
        SafeParcelWriter.writeString(parcel, 2, displayName, false);
        SafeParcelWriter.writeString(parcel, 3, givenName, false);
        SafeParcelWriter.writeString(parcel, 4, familyName, false);
        // The Uri is nested as its own Parcelable, so the caller's flags are passed on. Because
        // the last argument is false, a null avatar is left out rather than written as a null
        // marker.
        SafeParcelWriter.writeParcelable(parcel, 5, avatarUri, flags, false);
        SafeParcelWriter.writeString(parcel, 6, locale, false);
        SafeParcelWriter.writeString(parcel, 7, idToken, false);
        SafeParcelWriter.writeString(parcel, 8, accountToken, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    public ProfileInfo(
            String accountName,
            String displayName,
            String givenName,
            String familyName,
            Uri avatarUri,
            String locale,
            String idToken,
            String accountToken
    ) {
        // Only the account name is checked here: checkNotEmpty throws for null or empty text,
        // while every other argument is stored as given.
        Preconditions.checkNotEmpty(accountName);
        this.accountName = accountName;
        this.displayName = displayName;
        this.givenName = givenName;
        this.familyName = familyName;
        this.avatarUri = avatarUri;
        this.locale = locale;
        this.idToken = idToken;
        this.accountToken = accountToken;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ProfileInfo)) {
            return false;
        }
        ProfileInfo accountId = (ProfileInfo) other;
        // Every one of the eight fields takes part, matching hashCode, so profiles that differ in
        // any single field, even just a token, are unequal.
        return ObjectUtils.objectsEqual(accountName, accountId.accountName) &&
                ObjectUtils.objectsEqual(displayName, accountId.displayName) &&
                ObjectUtils.objectsEqual(givenName, accountId.givenName) &&
                ObjectUtils.objectsEqual(familyName, accountId.familyName) &&
                ObjectUtils.objectsEqual(avatarUri, accountId.avatarUri) &&
                ObjectUtils.objectsEqual(locale, accountId.locale) &&
                ObjectUtils.objectsEqual(idToken, accountId.idToken) &&
                ObjectUtils.objectsEqual(accountToken, accountId.accountToken);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(
                new Object[]{accountName, displayName, givenName, familyName, avatarUri, locale, idToken, accountToken}
        );
    }
}
