package app.api.feature;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionResultCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      String message = null;
      PendingIntent resolution = null;
      int versionCode = 0;
      int statusCode = 0;

      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         switch ((char)header) {
            case '\u0001':
               versionCode = SafeParcelReader.readInt(parcel, header);
               break;
            case '\u0002':
               statusCode = SafeParcelReader.readInt(parcel, header);
               break;
            case '\u0003':
               resolution = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
               break;
            case '\u0004':
               message = SafeParcelReader.createString(parcel, header);
               break;
            default:
               SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return new ConnectionResult(versionCode, statusCode, resolution, message);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ConnectionResult[size];
   }
}
