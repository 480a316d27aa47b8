package app.api.feature;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class ConnectionResultCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.readHeader(parcel);
      String message = null;
      PendingIntent resolution = null;
      int versionCode = 0;
      int statusCode = 0;

      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         switch ((char)header) {
            case '\u0001':
               versionCode = SafeParcelReader.readInt(header, parcel);
               break;
            case '\u0002':
               statusCode = SafeParcelReader.readInt(header, parcel);
               break;
            case '\u0003':
               resolution = SafeParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
               break;
            case '\u0004':
               message = SafeParcelReader.readString(header, parcel);
               break;
            default:
               SafeParcelReader.skipUnknownField(header, parcel);
         }
      }

      SafeParcelReader.validateObjectHeader(end, parcel);
      return new ConnectionResult(versionCode, statusCode, resolution, message);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ConnectionResult[size];
   }
}
