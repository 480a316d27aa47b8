/*
 * Wraps a Bundle of event parameters as a SafeParcelable, exposing its keys for iteration and its
 * numeric "value" entry; the bundle is written under field id 2, which EventParamsCreator reads
 * back.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Parcelable wrapper around a {@link Bundle} of event parameters.
 */
public final class EventParams extends AbstractSafeParcelable implements Iterable<String> {
    public final Bundle bundle;

    public static final Parcelable.Creator<EventParams> CREATOR = new EventParamsCreator();

    public EventParams(Bundle bundle) {
        this.bundle = bundle;
    }

    public final Double getValue() {
        // Bundle.getDouble yields 0.0 for a missing or non-double key, so this never returns null.
        return this.bundle.getDouble("value");
    }

    @Override
    public final String toString() {
        return this.bundle.toString();
    }

    @Override
    public final Iterator<String> iterator() {
        return new EventParamsKeyIterator(this);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        // A copy of the bundle is written rather than the held instance.
        SafeParcelWriter.writeBundle(parcel, 2, copyBundle(), false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    // Returns a copy of the wrapped bundle.
    public final Bundle copyBundle() {
        return new Bundle(this.bundle);
    }
}
