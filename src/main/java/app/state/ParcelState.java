/*
 * Carries a position, a count and string-to-int pairs through a Parcel, so the parcel constructor
 * must read back in the order writeToParcel writes: total, index, then a Bundle of the pairs.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;

public final class ParcelState implements Parcelable {
	public static final Creator<ParcelState> CREATOR = new Creator() {
		@Override
		public final Object createFromParcel(Parcel source) {
			return new ParcelState(source);
		}

		@Override
		public final Object[] newArray(int size) {
			return new ParcelState[size];
		}
	};
	/**
	 * The -1 holds only after the no-argument constructor; the parcel constructor overwrites it.
	 */
	public int index = -1;
	public int total;
	public HashMap values;

	public ParcelState(Parcel parcel) {
		total = parcel.readInt();
		index = parcel.readInt();
		Bundle bundle = parcel.readBundle(ParcelState.class.getClassLoader());
		values = new HashMap();
		Iterator keys = bundle.keySet().iterator();

		while (keys.hasNext()) {
			String key = (String) keys.next();
			// Each value comes back as an int because writeToParcel stored every entry with
			// putInt.
			values.put(key, bundle.getInt(key));
		}
	}

	public ParcelState() {
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		parcel.writeInt(total);
		parcel.writeInt(index);
		Bundle bundle = new Bundle();
		Iterator keys = values.keySet().iterator();

		while (keys.hasNext()) {
			String key = (String) keys.next();
			bundle.putInt(key, (Integer) values.get(key));
		}

		parcel.writeBundle(bundle);
	}
}
