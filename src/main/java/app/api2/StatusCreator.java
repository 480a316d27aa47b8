package app.api2;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      String message = null;
      PendingIntent intent = null;
      ConnectionResult connectionResult = null;
      int statusCode = 0;
      int versionCode = 0;

      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         switch ((char)header) {
            case '\u0001':
               statusCode = SafeParcelReader.readInt(parcel, header);
               break;
            case '\u0002':
               message = SafeParcelReader.createString(parcel, header);
               break;
            case '\u0003':
               intent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
               break;
            case '\u0004':
               connectionResult = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
               break;
            case '\u03e8':
               versionCode = SafeParcelReader.readInt(parcel, header);
               break;
            default:
               SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return new Status(versionCode, statusCode, message, intent, connectionResult);
   }

   @Override
   public final Object[] newArray(int size) {
      return new Status[size];
   }
}
