/*
 * Rebuilds a MultiItemResponse from a safe-parcel. It reads field headers up to the end position
 * given by the object header, decodes field 1 as PhoneMultiFactorInfo items and field 2 as
 * KeyEntry items, and skips any other field id.
 */
package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.auth.model2.KeyEntry;

import app.auth.model2.PhoneMultiFactorInfo;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MultiItemResponseCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel in) {
      int validate = SafeParcelReader.validateObjectHeader(in);
      ArrayList providers = null;
      ArrayList factors = null;

      while (in.dataPosition() < validate) {
         int header = in.readInt();
         // The field id is held in the low 16 bits of the header.
         int type = 65535 & header;
         switch (type) {
            case 1:
               providers = SafeParcelReader.createTypedList(in, header, PhoneMultiFactorInfo.CREATOR);
               break;
            case 2:
               factors = SafeParcelReader.createTypedList(in, header, KeyEntry.CREATOR);
               break;
            default:
               // Skipping by the size in the header keeps the read position aligned for the next
               // field.
               SafeParcelReader.skipUnknownField(in, header);
         }
      }

      // Throws if the read position does not match the end recorded in the object header.
      SafeParcelReader.ensureAtEnd(in, validate);
      // A field that was absent leaves its list null, which the constructor turns into an empty
      // list.
      return new MultiItemResponse(providers, factors);
   }

   @Override
   public final Object[] newArray(int size) {
      return new MultiItemResponse[size];
   }
}
