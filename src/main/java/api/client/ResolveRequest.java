/*
 * Parcelable request carrying a SettingsOptions config, two flags, a version and two int arrays of
 * feature ids, with CREATOR reading it back. writeToParcel serialises every field in SafeParcel
 * form under fixed field ids 1 to 6. The writer and the reader must agree on each id and type.
 */
package api.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ResolveRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResolveRequest> CREATOR = new ConfigCreator();
    public final SettingsOptions clientConfig;
    public final boolean allowRetry;
    public final boolean allowNonSigned;
    public final int[] features;
    public final int version;
    public final int[] excludedFeatures;

    /**
     * The arrays are stored as given rather than copied, so later changes by the caller show
     * through features and excludedFeatures.
     */
    public ResolveRequest(SettingsOptions paramSettingsOptions, boolean paramBoolean1, boolean paramBoolean2, int[] paramArrayOfint1, int paramInt, int[] paramArrayOfint2) {
        this.clientConfig = paramSettingsOptions;
        this.allowRetry = paramBoolean1;
        this.allowNonSigned = paramBoolean2;
        features = paramArrayOfint1;
        version = paramInt;
        excludedFeatures = paramArrayOfint2;
    }

    @Override
    public final void writeToParcel(Parcel paramParcel, int paramInt) {
        // beginObjectHeader returns the header's start position, which finishObjectHeader needs in
        // order to record the object's total length. Every field write must fall between the two
        // calls.
        int i = SafeParcelWriter.beginObjectHeader(paramParcel);
        SafeParcelWriter.writeParcelable(paramParcel, 1, this.clientConfig, paramInt, false);
        SafeParcelWriter.writeBoolean(paramParcel, 2, this.allowRetry);
        SafeParcelWriter.writeBoolean(paramParcel, 3, this.allowNonSigned);
        SafeParcelWriter.writeIntArray(paramParcel, 4, this.features, false);
        SafeParcelWriter.writeInt(paramParcel, 5, this.version);
        SafeParcelWriter.writeIntArray(paramParcel, 6, this.excludedFeatures, false);
        SafeParcelWriter.finishObjectHeader(paramParcel, i);
    }
}
