package app.api2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import safeparcel.SafeParcelReader;

public final class ScopeCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.readHeader(parcel);
      String value = null;
      int code = 0;

      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         switch ((char)header) {
            case '\u0001':
               code = SafeParcelReader.readInt(header, parcel);
               break;
            case '\u0002':
               value = SafeParcelReader.readString(header, parcel);
               break;
            default:
               SafeParcelReader.skipUnknownField(header, parcel);
         }
      }

      SafeParcelReader.validateObjectHeader(end, parcel);
      return new Scope(code, value);
   }

   @Override
   public final Object[] newArray(int size) {
      return new Scope[size];
   }
}
