/*
 * Pairs a string key with a FastJsonResponse.Field and a version, parcelled as SafeParcel fields 1
 * (version), 2 (key) and 3 (the Field as a nested parcelable). Profile turns lists of these into
 * per-group maps from key to Field.
 */
package app.parcel;

import android.os.Parcel;
import com.google.android.gms.common.server.response.FastJsonResponse;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class Attribute extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Attribute> CREATOR = new NamedSettingCreator();
    
    public final int version;
    
    public final String key;
    
    public final FastJsonResponse.Field value;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, this.version);
        SafeParcelWriter.writeString(dest, 2, this.key, false);
        // The Field's own writeToParcel runs here, nested inside this object's header.
        SafeParcelWriter.writeParcelable(dest, 3, this.value, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, headerPosition);
    }

    /**
     * This form sets version 1, and its argument order puts the Field before the key.
     */
    public Attribute(FastJsonResponse.Field value, String key) {
        this.version = 1;
        this.key = key;
        this.value = value;
    }
    
    public Attribute(FastJsonResponse.Field value, String key, int version) {
        this.version = version;
        this.key = key;
        this.value = value;
    }
}
