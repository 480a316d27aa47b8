/*
 * Parcelable wrapper for a count and a list of RecordInfo entries. writeToParcel writes
 * safe-parcel fields 1 and 2, and ItemListCreator reads them back by the same ids.
 */
package api.client;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ItemList extends AbstractSafeParcelable {
    final public static Parcelable.Creator<ItemList> CREATOR = new ItemListCreator();

    public final int count;

    public List items;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, count);
        // Passing false means a null list is not written, so the creator reads items back as null.
        SafeParcelWriter.writeTypedList(out, 2, items, false);
        SafeParcelWriter.finishObjectHeader(out, headerStart);
    }

    public ItemList(int count, List items) {
        this.count = count;
        this.items = items;
    }

}
