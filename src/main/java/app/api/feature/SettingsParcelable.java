/*
 * Parcelable settings value holding an enabled flag, a label, a priority and a level.
 * writeToParcel encodes them as safe-parcel fields 1 to 4, and CREATOR is a ResultCreator. The
 * constructor stores priority and level as mapped through LookupCodes.
 */
package app.api.feature;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SettingsParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SettingsParcelable> CREATOR = new ResultCreator();
    public final int priority;
    public final boolean enabled;
    public final String label;
    public final int level;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Reserves a header slot whose length finishObjectHeader fills in once all fields are
        // written, so this position must be passed back to it.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, this.enabled);
        SafeParcelWriter.writeString(parcel, 2, this.label, false);
        SafeParcelWriter.writeInt(parcel, 3, this.priority);
        SafeParcelWriter.writeInt(parcel, 4, this.level);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    public SettingsParcelable(String label, int priority, int level, boolean enabled) {
        this.enabled = enabled;
        this.label = label;
        // Stored values are one less than the LookupCodes result, so a lookup returning 1 is kept
        // as 0.
        this.priority = LookupCodes.priority(priority) - 1;
        this.level = LookupCodes.level(level) - 1;
    }
}
