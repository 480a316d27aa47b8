package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import o0O00o0.OooO0O0_2;

import o0O0o000.o0Oo0oo_2;

public final class ItemList extends OooO0O0_2 {

    public static final Parcelable.Creator<ItemList> CREATOR = new GroupCreator();
    public final int version;
    public final String name;
    public final ArrayList items;


    public ItemList(String name, Map items) {
        // Lists built from a map always get version 1; the other constructor keeps whatever
        // version it is given.
        this.version = 1;
        this.name = name;
        ArrayList arrayList;
        // A null map leaves items null rather than empty, so readers must handle a null list.
        if (items == null) {
            arrayList = null;
        } else {
            arrayList = new ArrayList<>();
            // List order follows the map's key iteration order, and each key becomes that
            // Attribute's name.
            for (String str : (Set<String>) items.keySet()) {
                arrayList.add(new Attribute((Payload.Value) items.get(str), str));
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
        int beginObjectHeader = o0Oo0oo_2.o0O0O00(20293, parcel);
        o0Oo0oo_2.o00ooo(parcel, 1, this.version);
        o0Oo0oo_2.o0ooOOo(parcel, 2, this.name, false);
        o0Oo0oo_2.o0OO00O(parcel, 3, this.items, false);
        // Closes the header opened above, so every field must be written before this call.
        o0Oo0oo_2.o00000O0(beginObjectHeader, parcel);
    }

}
