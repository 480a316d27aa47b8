/*
 * Parcelable holder of a name, a photo URL string and two boolean flags. photoUri is parsed once
 * from the URL at construction. writeToParcel writes ids 2 to 5, leaving out id 1, and never
 * writes photoUri. CREATOR is a StringsAndFlagsCreator.
 */
package app.auth.model2;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class UserProfile extends AbstractSafeParcelable {
    public static final Parcelable.Creator<UserProfile> CREATOR = new StringsAndFlagsCreator();

    public final String name;
    public final String photoUrl;
    public final boolean emailVerified;
    public final boolean anonymous;

    public final Uri photoUri;

    public UserProfile(String name, String photoUrl, boolean emailVerified, boolean anonymous) {
        this.name = name;
        this.photoUrl = photoUrl;
        this.emailVerified = emailVerified;
        this.anonymous = anonymous;
        // A null or empty photoUrl yields a null photoUri; any other string goes to Uri.parse,
        // which does not validate it.
        this.photoUri = TextUtils.isEmpty(photoUrl) ? null : Uri.parse(photoUrl);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        // photoUri has no field here, so whatever reads the parcel must rebuild it from photoUrl.
        // With writeNull false, null strings write nothing.
        SafeParcelWriter.writeString(parcel, 2, name, false);
        SafeParcelWriter.writeString(parcel, 3, photoUrl, false);
        SafeParcelWriter.writeBoolean(parcel, 4, emailVerified);
        SafeParcelWriter.writeBoolean(parcel, 5, anonymous);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
