/*
 * Parcelable pair of lists written as safe-parcel fields 1 and 2 and read back by
 * MultiItemResponseCreator, which must use the same field ids and item types. The constructor
 * replaces null lists with empty ones, so both fields are always non-null.
 */
package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class MultiItemResponse extends AbstractSafeParcelable {
   public static final Parcelable.Creator<MultiItemResponse> CREATOR = new MultiItemResponseCreator();
   public final List providers;
   public final List factors;

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      int start = SafeParcelWriter.beginObjectHeader(out);
      // Passing false writes a null marker for a null list instead of omitting the field; with the
      // constructor's defaults the lists are never null here.
      SafeParcelWriter.writeTypedList(out, 1, this.providers, false);
      SafeParcelWriter.writeTypedList(out, 2, this.factors, false);
      SafeParcelWriter.finishObjectHeader(out, start);
   }

   public MultiItemResponse(ArrayList providers, ArrayList factors) {
      // A null argument becomes a fresh empty list, so a parcel that lacked a field still produces
      // an empty list.
      this.providers = (List)(providers == null ? new ArrayList() : providers);
      this.factors = (List)(factors == null ? new ArrayList() : factors);
   }
}
