package app.mapping;

import android.os.Parcel;
import android.os.Parcelable;

import parcelsupport.ParcelableBase;

import parcelwriting.ParcelWriter;

/**
 * Wraps a StringIntMapping as field 2 with its version in field 1.
 */
public final class ConverterHolder extends ParcelableBase {
    public static final Parcelable.Creator<ConverterHolder> CREATOR = new ConverterHolderCreator();
    
    public final int version;
    
    public final StringIntMapping mapping;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // endHeader must get the position beginHeader returned, after every field is written.
        int headerPosition = ParcelWriter.beginHeader(20293, dest);
        ParcelWriter.writeInt(dest, 1, this.version);
        ParcelWriter.writeParcelable(dest, 2, this.mapping, flags, false);
        ParcelWriter.endHeader(headerPosition, dest);
    }

    public ConverterHolder(int version, StringIntMapping mapping) {
        this.version = version;
        this.mapping = mapping;
    }
    
    /**
     * New instances use version 1; the other constructor keeps a parsed version.
     */
    public ConverterHolder(StringIntMapping mapping) {
        this.version = 1;
        this.mapping = mapping;
    }
}
