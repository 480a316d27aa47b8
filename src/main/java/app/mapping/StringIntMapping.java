/*
 * Keeps a two-way table between strings and ints and serves it as a FastJsonResponse field
 * converter: zac maps a string to its int, and zad maps an int back to its string. The table is
 * built once in the constructor from MappingEntry objects. It is parcelled as field 1 (the
 * version) and field 2 (a typed list of entries), and StringIntMappingCreator turns those back
 * into the same constructor call.
 */
package app.mapping;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import com.google.android.gms.common.server.response.FastJsonResponse;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StringIntMapping extends AbstractSafeParcelable implements FastJsonResponse.FieldConverter<String, Integer> {
    public static final Parcelable.Creator<StringIntMapping> CREATOR = new StringIntMappingCreator();
    public final int version;
    public final HashMap stringToInt;
    public final SparseArray intToString;

    /**
     * Both maps are filled from the same entries, and a later entry with a repeated key or value
     * overwrites the earlier one in that map. For example, ("a",1) then ("b",1) gives stringToInt
     * {a=1, b=1} but intToString {1=b}.
     */
    public StringIntMapping(int version, ArrayList entries) {
        this.version = version;
        this.stringToInt = new HashMap<>();
        this.intToString = new SparseArray<>();
        for (int index = 0, count = entries.size(); index < count; index++) {
            MappingEntry entry = (MappingEntry) entries.get(index);
            String key = entry.key;
            int value = entry.value;
            this.stringToInt.put(key, value);
            this.intToString.put(value, key);
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        // Only stringToInt is written, as fresh version-1 entries in HashMap order; the reader
        // rebuilds intToString from them.
        ArrayList entries = new ArrayList<>();
        for (String key : (Set<String>) this.stringToInt.keySet())
            entries.add(new MappingEntry(key, ((Integer) this.stringToInt.get(key)).intValue()));
        SafeParcelWriter.writeTypedList(parcel, 2, entries, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    /** Converts from type 7 (a string) to type 0 (an integer). */
    @Override
    public final int zaa() {
        return 7;
    }

    @Override
    public final int zab() {
        return 0;
    }

    /** A string to its integer; null for a string not mapped. */
    @Override
    public final Object zac(Object string) {
        return this.stringToInt.get(string);
    }

    /** An integer back to its string; null for an integer not mapped. */
    @Override
    public final Object zad(Object integer) {
        // The argument is unboxed to an int key, so it must be a non-null Integer.
        return this.intToString.get((Integer) integer);
    }

    public StringIntMapping() {
        this.version = 1;
        this.stringToInt = new HashMap<>();
        this.intToString = new SparseArray<>();
    }
}
