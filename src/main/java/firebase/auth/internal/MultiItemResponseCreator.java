package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.auth.model2.KeyEntry;

import app.auth.model2.o0oO0O0o_2;

import o0O00o0.OooO0OO_2;

public final class MultiItemResponseCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel in) {
      int validate = OooO0OO_2.OooOOoo(in);
      ArrayList providers = null;
      ArrayList factors = null;

      // Reads field by field until the end position returned by the validation call. Ids other
      // than 1 and 2 go to the default branch instead of failing.
      while (in.dataPosition() < validate) {
         int header = in.readInt();
         // The field id is held in the low 16 bits of the header.
         int type = 65535 & header;
         switch (type) {
            // If a field is absent, its list stays null here and the constructor replaces it with
            // an empty list.
            case 1:
               providers = OooO0OO_2.OooOO0(in, header, o0oO0O0o_2.CREATOR);
               break;
            case 2:
               factors = OooO0OO_2.OooOO0(in, header, KeyEntry.CREATOR);
               break;
            default:
               OooO0OO_2.OooOOo(header, in);
         }
      }

      OooO0OO_2.OooOO0O(validate, in);
      return new MultiItemResponse(providers, factors);
   }

   @Override
   public final Object[] newArray(int size) {
      return new MultiItemResponse[size];
   }
}
