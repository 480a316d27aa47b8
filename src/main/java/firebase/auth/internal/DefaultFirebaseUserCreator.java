/*
 * Rebuilds a DefaultFirebaseUser from a SafeParcel-encoded Parcel. createFromParcel reads the
 * object header to find where the object ends, then loops over tagged fields until it reaches that
 * position. Each field is decoded into a local by its numeric id, and nested objects are delegated
 * to their own CREATORs. When the loop ends, the collected values go to the DefaultFirebaseUser
 * constructor in field-id order, 1 through 12.
 */
package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.zzadu;

import java.util.ArrayList;

import app.auth.model2.WebSignInCredential;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DefaultFirebaseUserCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the absolute parcel position just past this object, so the loop stops at its
        // boundary and never reads into data that follows it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults: null for objects and the Boolean,
        // false for field 10.
        zzadu response = null;
        ProviderUserInfo providerUserInfo = null;
        String str = null;
        String str2 = null;
        ArrayList arrayList = null;
        ArrayList arrayList2 = null;
        String str3 = null;
        Boolean bool = null;
        TimeWindow timeWindow = null;
        WebSignInCredential webSignInCredential = null;
        MultiItemResponse multiItemResponse = null;
        boolean z = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id. For
            // example, a header of 0x00180003 selects case 3, and the rest of the header tells the
            // reader how many bytes to consume.
            switch ((char) header) {
                case 1:
                    response = SafeParcelReader.createParcelable(parcel, header, zzadu.CREATOR);
                    break;
                case 2:
                    providerUserInfo = SafeParcelReader.createParcelable(parcel, header, ProviderUserInfo.CREATOR);
                    break;
                case 3:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    str2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    arrayList = SafeParcelReader.createTypedList(parcel, header, ProviderUserInfo.CREATOR);
                    break;
                case 6:
                    arrayList2 = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 7:
                    str3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    // Field 8 is read as a boxed Boolean so that an absent value stays null,
                    // unlike field 10, which is a primitive that defaults to false.
                    bool = SafeParcelReader.readBooleanObject(parcel, header);
                    break;
                case 9:
                    timeWindow = SafeParcelReader.createParcelable(parcel, header, TimeWindow.CREATOR);
                    break;
                case 10:
                    z = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    webSignInCredential = SafeParcelReader.createParcelable(parcel, header, WebSignInCredential.CREATOR);
                    break;
                case 12:
                    multiItemResponse = SafeParcelReader.createParcelable(parcel, header, MultiItemResponse.CREATOR);
                    break;
                default:
                    // Ids this creator does not know are skipped by their encoded size, so parcels
                    // written with extra fields still decode.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if the loop did not stop exactly at end, which catches a field whose size overran
        // the object boundary.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new DefaultFirebaseUser(response, providerUserInfo, str, str2, arrayList, arrayList2, str3, bool, timeWindow, z, webSignInCredential, multiItemResponse);
    }

    @Override
    public final Object[] newArray(int i) {
        return new DefaultFirebaseUser[i];
    }
}
