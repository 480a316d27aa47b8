/*
 * Wraps a StringIntMapping with a version so it can pass through a Parcel in the SafeParcel
 * format. writeToParcel writes field 1 (the version) and field 2 (the mapping) inside one object
 * header, and ConverterHolderCreator reads them back by the same ids.
 */
package app.mapping;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ConverterHolder extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConverterHolder> CREATOR = new ConverterHolderCreator();
    
    public final int version;
    
    public final StringIntMapping mapping;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned position marks where the header's length goes. finishObjectHeader must get
        // that same value after every field is written.
        int headerPosition = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, this.version);
        SafeParcelWriter.writeParcelable(dest, 2, this.mapping, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, headerPosition);
    }

    public ConverterHolder(int version, StringIntMapping mapping) {
        this.version = version;
        this.mapping = mapping;
    }
    
    public ConverterHolder(StringIntMapping mapping) {
        this.version = 1;
        this.mapping = mapping;
    }
}
