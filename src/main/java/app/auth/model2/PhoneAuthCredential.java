/*
 * Phone credential built from either a session id with an SMS code or a temporary proof with a
 * phone number, plus an instant-verification flag. The constructor enforces that one of these
 * pairs is complete. copy() and clone() both rebuild through the constructor. writeToParcel writes
 * the values under ids 1, 2, 4, 5 and 6.
 */
package app.auth.model2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.Preconditions;

public final class PhoneAuthCredential extends AuthCredential implements Cloneable {

    public static final Parcelable.Creator<PhoneAuthCredential> CREATOR = new StringsAndFlagCreator();

    public final String sessionInfo;

    public final String smsCode;

    public final String temporaryProof;

    public boolean instantVerification;

    public final String phoneNumber;

    @Override
    public final AuthCredential copy() {
        return new PhoneAuthCredential(this.sessionInfo, this.smsCode, this.temporaryProof, this.phoneNumber, this.instantVerification);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return new PhoneAuthCredential(this.sessionInfo, this.smsCode, this.temporaryProof, this.phoneNumber, this.instantVerification);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.sessionInfo, false);
        SafeParcelWriter.writeString(parcel, 2, this.smsCode, false);
        // Field id 3 is not used; the numbering jumps from 2 to 4.
        SafeParcelWriter.writeString(parcel, 4, this.temporaryProof, false);
        SafeParcelWriter.writeBoolean(parcel, 5, this.instantVerification);
        SafeParcelWriter.writeString(parcel, 6, this.phoneNumber, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    /**
     * The check is valid when sessionInfo and smsCode are both non-empty, or when temporaryProof
     * and phoneNumber are both non-empty. For example, ("s", "", "p", "+1") passes through the
     * second pair, and ("s", null, "p", null) fails both pairs, so checkArgument throws.
     */
    public PhoneAuthCredential(String str, String str2, String str3, String str4, boolean z) {
        boolean isEmpty = TextUtils.isEmpty(str);
        boolean z2 = true;
        if ((isEmpty || TextUtils.isEmpty(str2)) && (TextUtils.isEmpty(str3) || TextUtils.isEmpty(str4))) {
            z2 = false;
        }
        Preconditions.checkArgument(z2, "Cannot create PhoneAuthCredential without either sessionInfo + smsCode or temporary proof + phoneNumber.");
        this.sessionInfo = str;
        this.smsCode = str2;
        this.temporaryProof = str3;
        this.instantVerification = z;
        this.phoneNumber = str4;
    }

    @Override
    public final String getProvider() {
        return "phone";
    }
}
