/*
 * Holds a url, an integer method, a delay, body bytes, an extras Bundle and a version, and writes
 * them to a Parcel in SafeParcel form with each value tagged by a field id. ProxyRequestCreator
 * reads the same ids back, so any id change must be made in both classes.
 */
package auth.proxy;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ProxyRequest extends AbstractSafeParcelable {
    /**
     * Android rebuilds instances from a Parcel through this CREATOR, which hands the work to
     * ProxyRequestCreator.
     */
    public static final Parcelable.Creator<auth.proxy.ProxyRequest> CREATOR = new ProxyRequestCreator();
    public final byte[] body;
    public final long delay;

    public final int method;

    public final String url;

    public final int version;

    public Bundle extras;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader reserves a size slot that finishObjectHeader fills in, so every field
        // write must sit between these two calls.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // With false, a null url, body or extras is left out of the parcel, and the reader then
        // keeps its null default.
        SafeParcelWriter.writeString(parcel, 1, url, false);
        SafeParcelWriter.writeInt(parcel, 2, method);
        SafeParcelWriter.writeLong(parcel, 3, delay);
        SafeParcelWriter.writeByteArray(parcel, 4, body, false);
        SafeParcelWriter.writeBundle(parcel, 5, extras, false);
        // field 1000 carries the version code
        SafeParcelWriter.writeInt(parcel, 1000, version);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public ProxyRequest(int version, String url, int method, long delay, byte[] body, Bundle extras) {
        this.version = version;
        this.url = url;
        this.method = method;
        this.delay = delay;
        this.body = body;
        this.extras = extras;
    }

    @Override
    public final String toString() {
        // Only url and method are shown; body and extras are left out of the text.
        return "ProxyRequest[ url: " + this.url + ", method: " + this.method + " ]";
	}
}
