package app.api.feature;

import android.os.Parcel;
import android.os.Parcelable;

import o0O00o0.OooO0O0_2;

import o0O0o000.o0Oo0oo_2;

public final class SettingsParcelable extends OooO0O0_2 {
    public static final Parcelable.Creator<SettingsParcelable> CREATOR = new ResultCreator();
    public final int priority;
    public final boolean enabled;
    public final String label;
    public final int level;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = o0Oo0oo_2.o0O0O00(20293, parcel);
        // Each value is tagged with ids 1 to 4, and the write order differs from the constructor's
        // order.
        o0Oo0oo_2.o00O0O(parcel, 1, this.enabled);
        o0Oo0oo_2.o0ooOOo(parcel, 2, this.label, false);
        o0Oo0oo_2.o00ooo(parcel, 3, this.priority);
        o0Oo0oo_2.o00ooo(parcel, 4, this.level);
        o0Oo0oo_2.o00000O0(headerPosition, parcel);
    }

    public SettingsParcelable(String label, int priority, int level, boolean enabled) {
        this.enabled = enabled;
        this.label = label;
        // Both ints go through a helper and have one taken off, so writeToParcel writes the
        // adjusted values.
        this.priority = o0Oo0oo_2.o000000o(priority) - 1;
        this.level = o0Oo0oo_2.oo0o0Oo(level) - 1;
    }
}
