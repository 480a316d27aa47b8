/*
 * Carries a version number, a ConnectionResult and a ResolveAccountResponse across a Parcel in
 * SafeParcel format. AccountResponseCreator reads back the same field ids 1 to 3 that
 * writeToParcel writes.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

import api.client.ResolveAccountResponse;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AccountResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AccountResponse> CREATOR = new AccountResponseCreator();
    public final ConnectionResult clientInfo;
    public final int version;
    public final ResolveAccountResponse authInfo;

    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position lets finishObjectHeader fill in the object's total length once all
        // fields are written.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        // Passing false leaves a null value out of the parcel entirely, so the reader keeps its
        // null default for that field.
        SafeParcelWriter.writeParcelable(parcel, 2, this.clientInfo, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.authInfo, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        return;
    }

    public AccountResponse(int version, ConnectionResult clientInfo, ResolveAccountResponse authInfo) {
        this.version = version;
        this.clientInfo = clientInfo;
        this.authInfo = authInfo;
        return;
    }
}
