package auth.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Used to request a credential from the Credentials API. */
@Deprecated()
public final class CredentialRequest extends AbstractSafeParcelable {
    /**
     * CREATOR reads the same ids that writeToParcel writes, 1 to 8 and 1000, so a change to either
     * side must be made to both.
     */
    public static final Parcelable.Creator<CredentialRequest> CREATOR = new CredentialRequestCreator();

    public final int versionCode;
    public final boolean supportsPasswordLogin;
    public final String[] accountTypes;
    public final CredentialPickerConfig credentialPickerConfig;
    public final CredentialPickerConfig passwordPickerConfig;
    public final boolean idTokenSupported;
    public final String accountType;
    public final String idTokenAccountType;
    public final boolean forceShowPicker;
    /**
     * Constructor to use when building a CredentialRequest.
     */
    public CredentialRequest(int version, boolean supportsPasswordLogin, String[] accountTypes, CredentialPickerConfig credentialPickerConfig, CredentialPickerConfig passwordPickerConfig, boolean idTokenSupported, String accountType, String idTokenAccountType, boolean forceShowPicker) {
        this.versionCode = version;
        this.supportsPasswordLogin = supportsPasswordLogin;
        Preconditions.checkNotNull(accountTypes);
        this.accountTypes = accountTypes;
        // A null config becomes version 2, pickerType 1, showCancelButton true and the other two
        // buttons false. Each default is a separate object.
        this.credentialPickerConfig = credentialPickerConfig == null ? new CredentialPickerConfig.Builder().build() : credentialPickerConfig;
        this.passwordPickerConfig = passwordPickerConfig == null ? new CredentialPickerConfig.Builder().build() : passwordPickerConfig;
        // Below version 3 the idToken and account type arguments are ignored. A parcel with no id
        // 1000 arrives as version 0 and loses them.
        if (version < 3) {
            this.idTokenSupported = true;
            this.accountType = null;
            this.idTokenAccountType = null;
        } else {
            this.idTokenSupported = idTokenSupported;
            this.accountType = accountType;
            this.idTokenAccountType = idTokenAccountType;
        }
        this.forceShowPicker = forceShowPicker;
    }


    /**
     * Writes this object into the given Parcel.
     *
     * @param dest  The Parcel in which the object is to be written.
     * @param flags The flags used for parcelling.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {

        // The returned position is handed back to finishObjectHeader at the end, so every field write must
        // sit between those two calls.
        int headerPosition = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest,1,supportsPasswordLogin);
        SafeParcelWriter.writeStringArray(dest,2,accountTypes,false);
        SafeParcelWriter.writeParcelable(dest,3,credentialPickerConfig,flags,false);
        SafeParcelWriter.writeParcelable(dest,4,passwordPickerConfig,flags,false);
        SafeParcelWriter.writeBoolean(dest,5,idTokenSupported);
        SafeParcelWriter.writeString(dest,6,accountType,false);
        SafeParcelWriter.writeString(dest,7,idTokenAccountType,false);
        SafeParcelWriter.writeBoolean(dest,8,forceShowPicker);
        // versionCode is written under id 1000, which the creator reads back as version.
        SafeParcelWriter.writeInt(dest,1000,versionCode);

        SafeParcelWriter.finishObjectHeader(dest, headerPosition);
    }
}
