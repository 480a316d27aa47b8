/*
 * Immutable parcelable event holding a name, a parameter wrapper, an origin and a timestamp;
 * writing is delegated to AdUnitEventCreator, which also rebuilds instances from a Parcel.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;
import app.text.CommonUtils;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class AdUnitEvent extends AbstractSafeParcelable {
    public final String name;
    public final EventParams params;
    public final String origin;
    public final long timestamp;

    public static final Parcelable.Creator<AdUnitEvent> CREATOR = new AdUnitEventCreator();

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        AdUnitEventCreator.writeToParcel(this, out, flags);
    }

    public AdUnitEvent(String name, EventParams params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    /**
     * Takes name, params and origin from an existing event but stamps a new time; params is the
     * same object, not a copy, and a null event throws.
     */
    public AdUnitEvent(AdUnitEvent event, long timestamp) {
        Preconditions.checkNotNull(event);
        this.name = event.name;
        this.params = event.params;
        this.origin = event.origin;
        this.timestamp = timestamp;
    }

    @Override
    public final String toString() {
        // Produces text like origin=app,name=click,params=...; String.valueOf prints a null params
        // as "null".
        return CommonUtils.concatFive("origin=", this.origin, ",name=", this.name, ",params=").append(String.valueOf(this.params)).toString();
    }
}
