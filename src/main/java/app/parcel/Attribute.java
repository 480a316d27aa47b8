package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelsupport.ParcelableBase;

import parcelwriting.ParcelWriter;

/**
 * One key/value pair of a group, written as field 1 version, 2 key, 3 value; readers match on
 * these field numbers.
 */
public final class Attribute extends ParcelableBase {
    public static final Parcelable.Creator<Attribute> CREATOR = new NamedSettingCreator();
    
    public final int version;
    
    public final String key;
    
    public final Attributes.Value value;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int headerPosition = ParcelWriter.beginHeader(20293, dest);
        ParcelWriter.writeInt(dest, 1, this.version);
        ParcelWriter.writeString(dest, 2, this.key, false);
        ParcelWriter.writeParcelable(dest, 3, this.value, flags, false);
        // endHeader must get the position beginHeader returned, and only after every field is
        // written.
        ParcelWriter.endHeader(headerPosition, dest);
    }

    public Attribute(Attributes.Value value, String key) {
        this.version = 1;
        this.key = key;
        this.value = value;
    }
    
    /**
     * Keeps a version read from a parcel; the two-argument form uses 1.
     */
    public Attribute(Attributes.Value value, String key, int version) {
        this.version = version;
        this.key = key;
        this.value = value;
    }
}
