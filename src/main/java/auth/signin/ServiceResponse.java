/*
 * Holds a version, a result code and an extras Bundle, and writes them as SafeParcel fields 1, 2
 * and 3. Unlike the proxy classes, version sits at id 1 here, not 1000, and ServiceResponseCreator
 * reads these same ids.
 */
package auth.signin;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ServiceResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<auth.signin.ServiceResponse> CREATOR = new ServiceResponseCreator();
    /**
     * code and extras are not final and can be changed after construction; version cannot.
     */
    public int code;
    public Bundle extras;

    public final int version;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        SafeParcelWriter.writeInt(parcel, 2, this.code);
        SafeParcelWriter.writeBundle(parcel, 3, this.extras, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public ServiceResponse(int version, int code, Bundle extras) {
        this.version = version;
        this.code = code;
        this.extras = extras;
    }
}
