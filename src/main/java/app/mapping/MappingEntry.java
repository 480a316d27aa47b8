/*
 * Holds one key-to-int pair with a version, parcelled as SafeParcel fields 1 (version), 2 (key)
 * and 3 (value). StringIntMapping writes its table as a list of these, and MappingEntryCreator
 * reads each one back.
 */
package app.mapping;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class MappingEntry extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MappingEntry> CREATOR = new MappingEntryCreator();
    
    public final int version;
    
    public final String key;
    
    public final int value;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, this.version);
        // With the false flag a null key writes no field at all, so it reads back as null.
        SafeParcelWriter.writeString(dest, 2, this.key, false);
        SafeParcelWriter.writeInt(dest, 3, this.value);
        SafeParcelWriter.finishObjectHeader(dest, headerPosition);
    }

    public MappingEntry(int version, String key, int value) {
        this.version = version;
        this.key = key;
        this.value = value;
    }
    
    /**
     * Entries built this way carry version 1, which is how StringIntMapping.writeToParcel creates
     * them.
     */
    public MappingEntry(String key, int value) {
        this.version = 1;
        this.key = key;
        this.value = value;
    }
}
