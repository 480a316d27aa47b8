/*
 * Holds a named profile as a map from group name to a map of key to FastJsonResponse.Field. The
 * constructor flattens a list of ItemList groups, each a list of Attribute pairs, into these
 * nested maps. writeToParcel reverses that step: it builds one ItemList per group and writes them
 * as field 2, with the version as field 1 and the name as field 3. ProfileCreator reads those
 * fields and calls the same constructor.
 */
package app.parcel;

import android.os.Parcel;
import com.google.android.gms.common.server.response.FastJsonResponse;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class Profile extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Profile> CREATOR = new ProfileCreator();
    /**
     * Maps each group name to a HashMap of key to Field; only the constructor fills it.
     */
    public final HashMap groups;
    public final int version;
    public final String name;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        ArrayList itemList = new ArrayList();
        for (String str : (Set<String>) this.groups.keySet())
            itemList.add(new ItemList(str, (Map)this.groups.get(str)));
            
        SafeParcelWriter.writeTypedList(parcel, 2, itemList, false);
        SafeParcelWriter.writeString(parcel, 3, name, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    public Profile(int version, String str, ArrayList<ItemList> lists) {
        this.version = version;
        this.groups = new HashMap();
        // A group name that repeats replaces the earlier group, and within a group a repeated key
        // keeps the last Attribute's value.
        for (int index = 0, count = lists.size(); index < count; index++) {
            ItemList itemList = (ItemList)lists.get(index);
            String str1 = ((ItemList)lists.get(index)).name;
            HashMap<String, FastJsonResponse.Field> hashMap = new HashMap();
            Preconditions.checkNotNull(itemList.items);
            for (int i = 0;; i++) {
                int size = itemList.items.size();
                if (i >= size)
                    break;
                    
                Attribute attribute = (Attribute) itemList.items.get(i);
                hashMap.put(attribute.key, attribute.value);
            }
            this.groups.put(str1, hashMap);
        }
        // Throws if the name is null, which happens after the groups are already built.
        Preconditions.checkNotNull(str);
        this.name = str;
        // link every value back to the profile that holds it
        for (Iterator<String> iterator1 = this.groups.keySet().iterator(); iterator1.hasNext();) {
            Map<String, FastJsonResponse.Field> map1 = (Map)this.groups.get((String) iterator1.next());
            for (Iterator<String> iterator2 = map1.keySet().iterator(); iterator2.hasNext();)
                map1.get((String) iterator2.next()).profile = this;
        }
    }

    @Override
    public final String toString() {
        // Each group prints as its name and a colon on its own line, then each entry as two
        // spaces, the key, a colon and the Field's toString, with nothing between entries. A group
        // g with a→x and b→y gives "g:\n  a: x  b: y".
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<String> iterator1 = this.groups.keySet().iterator();
        while (iterator1.hasNext()) {
            String str1 = (String) iterator1.next();
            stringBuilder.append(str1).append(":\n");
            Map map = (Map)this.groups.get(str1);
            Iterator<String> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                String str2 = (String) iterator.next();
                stringBuilder.append("  ").append(str2).append(": ").append(map.get(str2));
            }
        }
        return stringBuilder.toString();
    }
}
