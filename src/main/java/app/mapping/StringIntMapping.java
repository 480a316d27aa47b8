package app.mapping;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import app.parcel.Attributes;

import parcelsupport.ParcelableBase;

import parcelwriting.ParcelWriter;

public final class StringIntMapping extends ParcelableBase implements Attributes.Converter<String, Integer> {
    public static final Parcelable.Creator<StringIntMapping> CREATOR = new StringIntMappingCreator();
    public final int version;
    public final HashMap stringToInt;
    public final SparseArray intToString;

    /**
     * Fills both directions. A repeated key keeps its last value, and a repeated value keeps its
     * last key: ("a",1),("b",1) gives stringToInt {a=1, b=1}, intToString {1=b}.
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
        int headerPosition = ParcelWriter.beginHeader(20293, parcel);
        ParcelWriter.writeInt(parcel, 1, this.version);
        // Only stringToInt is written; intToString is rebuilt from these entries when read back.
        ArrayList entries = new ArrayList<>();
        for (String key : (Set<String>) this.stringToInt.keySet())
            entries.add(new MappingEntry(key, ((Integer) this.stringToInt.get(key)).intValue()));
        ParcelWriter.writeTypedList(parcel, 2, entries, false);
        ParcelWriter.endHeader(headerPosition, parcel);
    }

    public StringIntMapping() {
        this.version = 1;
        this.stringToInt = new HashMap<>();
        this.intToString = new SparseArray<>();
    }
}
