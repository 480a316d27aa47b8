/*
 * Holds a named list of Attribute entries and writes it as one SafeParcel object with version,
 * name and entries as fields 1 to 3. The map constructor always sets version 1 and builds one
 * Attribute per key from that key's Field, while the other constructor takes all three values as
 * given.
 */
package app.parcel;

import android.os.Parcel;
import com.google.android.gms.common.server.response.FastJsonResponse;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ItemList extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ItemList> CREATOR = new GroupCreator();
    public final int version;
    public final String name;
    public final ArrayList items;


    public ItemList(String name, Map items) {
        this.version = 1;
        this.name = name;
        ArrayList arrayList;
        // A null map leaves items null rather than empty.
        if (items == null) {
            arrayList = null;
        } else {
            arrayList = new ArrayList<>();
            // Entry order follows the map's key iteration order.
            for (String str : (Set<String>) items.keySet()) {
                arrayList.add(new Attribute((FastJsonResponse.Field) items.get(str), str));
            }
        }
        this.items = arrayList;
    }

    public ItemList(int j, String str, ArrayList abstractSafeParcelables) {
        this.version = j;
        this.name = str;
        this.items = abstractSafeParcelables;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // 20293 is the object header marker
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // These field ids must match the ids the reading side switches on, or values land in the
        // wrong field.
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        SafeParcelWriter.writeString(parcel, 2, this.name, false);
        SafeParcelWriter.writeTypedList(parcel, 3, this.items, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

}
