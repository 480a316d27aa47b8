/*
 * Parcelable settings with a level, two flags, a timeout and a retry count. They are written as
 * safe-parcel fields 1 to 5.
 */
package api.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SettingsOptions extends AbstractSafeParcelable {
    final public static Parcelable.Creator<SettingsOptions> CREATOR = new ConnectionConfigCreator();

    public final int level;

    public final boolean enabled;

    public final boolean verbose;

    public final int timeout;

    public final int retries;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, level);
        SafeParcelWriter.writeBoolean(out, 2, enabled);
        SafeParcelWriter.writeBoolean(out, 3, verbose);
        SafeParcelWriter.writeInt(out, 4, timeout);
        SafeParcelWriter.writeInt(out, 5, retries);
        SafeParcelWriter.finishObjectHeader(out, headerStart);
    }

    /**
     * The booleans come last here even though they are fields 2 and 3 in the parcel. For example,
     * (0, 0, 0, false, false) sets level 0, timeout 0, retries 0 and both flags off. Swapping
     * arguments would compile but give the wrong fields.
     */
    public SettingsOptions(int level, int timeout, int retries, boolean enabled, boolean verbose) {
        this.level = level;
        this.enabled = enabled;
        this.verbose = verbose;
        this.timeout = timeout;
        this.retries = retries;
    }
}
