/*
 * Email credential holding an email plus a password or a sign-in link, an optional tenant id and a
 * refresh flag. The constructor enforces the required fields. copy() goes back through the
 * constructor, so copies pass the same checks. writeToParcel stores the five values as safe-parcel
 * fields 1 to 5. A static helper checks whether a string parses to an operation whose mapped code
 * is 4.
 */
package app.auth.model2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.internal.firebase_auth_api.zzap;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.Preconditions;

public final class EmailAuthCredential extends AuthCredential {

    public static final Parcelable.Creator<EmailAuthCredential> CREATOR = new SignInCredentialCreator();

    public final String email;

    public String password;

    public final String emailLink;

    public String tenantId;

    public boolean forceRefresh;

    /**
     * Returns false for empty input or a string that IntegrityProvider rejects. An operation
     * missing from operationCodes counts as code 3, so only operations mapped to 4 return true.
     */
    public static boolean isEmailSignInMethod(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        zzap zzapVar = IntegrityProvider.operationCodes;
        Preconditions.checkNotEmpty(str);
        IntegrityProvider integrityProvider = null;
        try {
            integrityProvider = new IntegrityProvider(str);
        } catch (IllegalArgumentException unused) {
        }
        // Trace: an unknown operation looks up to 3, and 3 is not 4, so the result is false.
        return integrityProvider != null && (zzapVar.containsKey(integrityProvider.operation) ? ((Integer) IntegrityProvider.operationCodes.get(integrityProvider.operation)).intValue() : 3) == 4;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The field numbers here define the parcel layout, and a reader must use the same
        // numbering. With writeNull false, null strings are left out of the parcel rather than
        // written as null.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.email, false);
        SafeParcelWriter.writeString(parcel, 2, this.password, false);
        SafeParcelWriter.writeString(parcel, 3, this.emailLink, false);
        SafeParcelWriter.writeString(parcel, 4, this.tenantId, false);
        SafeParcelWriter.writeBoolean(parcel, 5, this.forceRefresh);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    public EmailAuthCredential(String str, String str2, String str3, String str4, boolean z) {
        Preconditions.checkNotEmpty(str);
        this.email = str;
        if (TextUtils.isEmpty(str2) && TextUtils.isEmpty(str3)) {
            throw new IllegalArgumentException("Cannot create an EmailAuthCredential without a password or emailLink.");
        }
        this.password = str2;
        this.emailLink = str3;
        this.tenantId = str4;
        this.forceRefresh = z;
    }

    @Override
    public final String getProvider() {
        return "password";
    }

    @Override
    public final AuthCredential copy() {
        // The constructor rebuilds the copy, so changes later made to the mutable password,
        // tenantId or forceRefresh fields do not reach the other instance.
        return new EmailAuthCredential(this.email, this.password, this.emailLink, this.tenantId, this.forceRefresh);
    }
}
