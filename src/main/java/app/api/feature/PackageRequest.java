/*
 * Holds a package name, signing flags, a cache flag and a Context for a package check, written as
 * a safe parcel with fields 1 to 5.
 */
package app.api.feature;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.IObjectWrapper;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class PackageRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PackageRequest> CREATOR = new ConnectionInfoCreator();
    public final String packageName;
    public final boolean allowNonGoogleSigned;
    public final Context context;
    public final boolean allowTestKeys;
    public final boolean honorCache;

    public PackageRequest(String packageName, boolean allowNonGoogleSigned, boolean allowTestKeys, IBinder contextWrapperBinder, boolean honorCache) {
        this.packageName = packageName;
        this.allowNonGoogleSigned = allowNonGoogleSigned;
        this.allowTestKeys = allowTestKeys;
        // The Context arrives as an IObjectWrapper binder and is unwrapped here; the cast throws
        // ClassCastException if the wrapped object is not a Context.
        this.context = (Context) ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(contextWrapperBinder));
        this.honorCache = honorCache;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int begin = SafeParcelWriter.beginObjectHeader(dest);
        // Field ids are 1 name, 2 allowNonGoogleSigned, 3 allowTestKeys, 4 context, 5 honorCache,
        // and a reader must use these same ids.
        SafeParcelWriter.writeString(dest, 1, this.packageName, false);
        SafeParcelWriter.writeBoolean(dest, 2, this.allowNonGoogleSigned);
        SafeParcelWriter.writeBoolean(dest, 3, this.allowTestKeys);
        // The Context is wrapped again so it can travel as a binder in field 4, mirroring the
        // unwrap in the constructor.
        SafeParcelWriter.writeIBinder(dest, 4, ObjectWrapper.wrap(this.context).asBinder(), false);
        SafeParcelWriter.writeBoolean(dest, 5, this.honorCache);
        SafeParcelWriter.finishObjectHeader(dest, begin);
    }
}
