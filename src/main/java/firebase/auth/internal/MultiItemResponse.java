package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import o0O00o0.OooO0O0_2;

import o0O0o000.o0Oo0oo_2;

public final class MultiItemResponse extends OooO0O0_2 {
   public static final Parcelable.Creator<MultiItemResponse> CREATOR = new MultiItemResponseCreator();
   public final List providers;
   public final List factors;

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      // Field ids 1 and 2 must match the cases read back in MultiItemResponseCreator.
      int start = o0Oo0oo_2.o0O0O00(20293, out);
      o0Oo0oo_2.o0OO00O(out, 1, this.providers, false);
      o0Oo0oo_2.o0OO00O(out, 2, this.factors, false);
      o0Oo0oo_2.o00000O0(start, out);
   }

   /**
    * A null list becomes an empty one, so providers and factors are never null.
    */
   public MultiItemResponse(ArrayList providers, ArrayList factors) {
      this.providers = (List)(providers == null ? new ArrayList() : providers);
      this.factors = (List)(factors == null ? new ArrayList() : factors);
   }
}
