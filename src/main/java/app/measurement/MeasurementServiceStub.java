/*
 * Server-side dispatch for the measurement service binder interface. zza takes a transaction code
 * and a data parcel, reads the arguments in the order the proxy wrote them, and calls the matching
 * interface method. It then writes the no-exception marker, plus any result, into the reply
 * parcel. Most codes hand off to abstract interface methods. Codes 5, 7 and 13 are handled inline
 * and cast this to MeasurementServiceImpl, so those codes rely on that concrete subclass. Any code
 * the switch does not list returns false.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzbn;
import com.google.android.gms.internal.measurement.zzbo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import com.google.android.gms.common.internal.Preconditions;
import app.lifecycle.DispatchTask;

public abstract class MeasurementServiceStub extends zzbn implements RemoteMeasurementService {
    /**
     * Returns true when the code was handled. The flags argument i2 is never read. Void calls
     * break out of the switch and reach the shared tail, which writes only the no-exception
     * marker. Value-returning cases write the marker and then their result, and return early.
     */
    @Override
    public final boolean zza(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // These locals are declared once because the whole switch body is one scope. arrayList is
        // reused by every case that returns a list.
        List arrayList;
        boolean includeAll;
        AppInfoParcel appInfoParcel;
        String str;
        switch (i) {
            case 1:
                AdUnitEvent adUnitEvent = (AdUnitEvent) zzbo.zza(parcel, AdUnitEvent.CREATOR);
                AppInfoParcel appInfoParcel2 = (AppInfoParcel) zzbo.zza(parcel, AppInfoParcel.CREATOR);
                // In every case, zzbo.zzc runs after the last argument is read and before the
                // handler is called.
                zzbo.zzc(parcel);
                uploadBatch(adUnitEvent, appInfoParcel2);
                break;
            case 2:
                UserAttributeParcel userAttributeParcel = (UserAttributeParcel) zzbo.zza(parcel, UserAttributeParcel.CREATOR);
                AppInfoParcel appInfoParcel3 = (AppInfoParcel) zzbo.zza(parcel, AppInfoParcel.CREATOR);
                zzbo.zzc(parcel);
                registerCallback(userAttributeParcel, appInfoParcel3);
                break;
            case 4:
                AppInfoParcel appInfoParcel4 = (AppInfoParcel) zzbo.zza(parcel, AppInfoParcel.CREATOR);
                zzbo.zzc(parcel);
                beginSession(appInfoParcel4);
                break;
            case 5:
                AdUnitEvent adUnitEvent2 = (AdUnitEvent) zzbo.zza(parcel, AdUnitEvent.CREATOR);
                // Case 5 reads two strings after the event. Only the first, the app id, is used;
                // the second is read just to move past it.
                String eventAppId = parcel.readString();
                parcel.readString();
                zzbo.zzc(parcel);
                MeasurementServiceImpl measurementServiceImpl = (MeasurementServiceImpl) this;
                Preconditions.checkNotNull(adUnitEvent2);
                // The app id must be non-empty. The access check with true runs before the
                // DispatchTask of kind 2 is handed to schedule.
                Preconditions.checkNotEmpty(eventAppId);
                measurementServiceImpl.checkAppAccess(eventAppId, true);
                measurementServiceImpl.schedule(new DispatchTask(2, measurementServiceImpl, adUnitEvent2, eventAppId));
                break;
            case 6:
                AppInfoParcel appInfoParcel5 = (AppInfoParcel) zzbo.zza(parcel, AppInfoParcel.CREATOR);
                zzbo.zzc(parcel);
                clearData(appInfoParcel5);
                break;
            case 7:
                AppInfoParcel appInfoParcel6 = (AppInfoParcel) zzbo.zza(parcel, AppInfoParcel.CREATOR);
                // In case 7 the flag follows the AppInfoParcel, whereas in case 14 it comes before
                // it.
                includeAll = zzbo.zzf(parcel);
                zzbo.zzc(parcel);
                MeasurementServiceImpl measurementServiceImpl2 = (MeasurementServiceImpl) this;
                measurementServiceImpl2.validateAppInfo(appInfoParcel6);
                String appId = appInfoParcel6.appId;
                Preconditions.checkNotNull(appId);
                // The lookup runs as an AppInstanceIdCallable of kind 0 on the service scheduler.
                // futureTask.get blocks this binder thread until that task finishes.
                FutureTask futureTask = measurementServiceImpl2.service.scheduler().submit(new AppInstanceIdCallable(0, measurementServiceImpl2, appId));
                try {
                    List list = (List) futureTask.get();
                    // The list is sized to the full result even though reserved names may be
                    // filtered out below. For example, three entries with one reserved name give a
                    // two-element list when includeAll is false.
                    arrayList = new ArrayList(list.size());
                    for (UserEvent userEvent : (List<UserEvent>) list) {
                        // Unless includeAll is set, entries with a reserved name are
                        // dropped.
                        if (includeAll || !AttributeValidator.isReservedName(userEvent.name)) {
                            arrayList.add(new UserAttributeParcel(userEvent));
                        }
                    }
                } catch (InterruptedException | ExecutionException e) {
                    // On interruption or task failure, the error is logged with the wrapped app id
                    // and a null list is sent back. The caller receives null instead of an
                    // exception.
                    measurementServiceImpl2.service.logger().error.logValues(AppLogger.wrapAppId(appInfoParcel6.appId), "Failed to get user properties. appId", e);
                    arrayList = null;
                }
                parcel2.writeNoException();
                parcel2.writeTypedList(arrayList);
                return true;
            case 9:
                AdUnitEvent adUnitEvent3 = (AdUnitEvent) zzbo.zza(parcel, AdUnitEvent.CREATOR);
                String payloadAppId = parcel.readString();
                zzbo.zzc(parcel);
                // The byte array follows the no-exception marker, matching what the proxy's
                // getPayload reads back with createByteArray.
                byte[] payload = getPayload(adUnitEvent3, payloadAppId);
                parcel2.writeNoException();
                parcel2.writeByteArray(payload);
                return true;
            case 10:
                // The long comes first and then three strings, mirroring the write order of the
                // proxy's logEvent.
                long readLong = parcel.readLong();
                String readString = parcel.readString();
                String readString2 = parcel.readString();
                String readString3 = parcel.readString();
                zzbo.zzc(parcel);
                logEvent(readString, readString2, readString3, readLong);
                break;
            case 11:
                AppInfoParcel appInfoParcel7 = (AppInfoParcel) zzbo.zza(parcel, AppInfoParcel.CREATOR);
                zzbo.zzc(parcel);
                str = getAppInstanceId(appInfoParcel7);
                parcel2.writeNoException();
                parcel2.writeString(str);
                return true;
            case 12:
                AppEventParcel appEventParcel = (AppEventParcel) zzbo.zza(parcel, AppEventParcel.CREATOR);
                appInfoParcel = (AppInfoParcel) zzbo.zza(parcel, AppInfoParcel.CREATOR);
                zzbo.zzc(parcel);
                setConditionalUserProperty(appEventParcel, appInfoParcel);
                break;
            case 13:
                AppEventParcel appEventParcel2 = (AppEventParcel) zzbo.zza(parcel, AppEventParcel.CREATOR);
                zzbo.zzc(parcel);
                MeasurementServiceImpl measurementServiceImpl3 = (MeasurementServiceImpl) this;
                Preconditions.checkNotNull(appEventParcel2);
                // Before the access check, the parcel and its params must be non-null and its
                // appId must be non-empty.
                Preconditions.checkNotNull(appEventParcel2.params);
                Preconditions.checkNotEmpty(appEventParcel2.appId);
                measurementServiceImpl3.checkAppAccess(appEventParcel2.appId, true);
                // The scheduled MeasurementTask2 of kind 1 gets a new AppEventParcel constructed
                // from the received one, not the received instance itself.
                measurementServiceImpl3.schedule(new MeasurementTask2(1, measurementServiceImpl3, new AppEventParcel(appEventParcel2)));
                break;
            case 14:
                String readString4 = parcel.readString();
                String readString5 = parcel.readString();
                includeAll = zzbo.zzf(parcel);
                appInfoParcel = (AppInfoParcel) zzbo.zza(parcel, AppInfoParcel.CREATOR);
                zzbo.zzc(parcel);
                // Case 14 reads two strings, then the boolean, then the AppInfoParcel.
                arrayList = getUserProperties(readString4, readString5, includeAll, appInfoParcel);
                parcel2.writeNoException();
                parcel2.writeTypedList(arrayList);
                return true;
            case 15:
                String readString6 = parcel.readString();
                String readString7 = parcel.readString();
                String readString8 = parcel.readString();
                includeAll = zzbo.zzf(parcel);
                zzbo.zzc(parcel);
                // Case 15 reads three strings and a boolean, with no AppInfoParcel.
                arrayList = getUserProperties(readString6, readString7, readString8, includeAll);
                parcel2.writeNoException();
                parcel2.writeTypedList(arrayList);
                return true;
            case 16:
                String readString9 = parcel.readString();
                String readString10 = parcel.readString();
                appInfoParcel = (AppInfoParcel) zzbo.zza(parcel, AppInfoParcel.CREATOR);
                zzbo.zzc(parcel);
                // Case 16 reads two strings and an AppInfoParcel, and replies with a typed list.
                arrayList = getUserPropertiesByName(readString9, readString10, appInfoParcel);
                parcel2.writeNoException();
                parcel2.writeTypedList(arrayList);
                return true;
            case 17:
                String readString11 = parcel.readString();
                String readString12 = parcel.readString();
                String readString13 = parcel.readString();
                zzbo.zzc(parcel);
                arrayList = getConditionalUserProperties(readString11, readString12, readString13);
                parcel2.writeNoException();
                parcel2.writeTypedList(arrayList);
                return true;
            case 18:
                AppInfoParcel appInfoParcel8 = (AppInfoParcel) zzbo.zza(parcel, AppInfoParcel.CREATOR);
                zzbo.zzc(parcel);
                resetData(appInfoParcel8);
                break;
            case 19:
                Bundle bundle = (Bundle) zzbo.zza(parcel, Bundle.CREATOR);
                AppInfoParcel appInfoParcel9 = (AppInfoParcel) zzbo.zza(parcel, AppInfoParcel.CREATOR);
                zzbo.zzc(parcel);
                setDefaultEventParameters(bundle, appInfoParcel9);
                break;
            case 20:
                AppInfoParcel appInfoParcel10 = (AppInfoParcel) zzbo.zza(parcel, AppInfoParcel.CREATOR);
                zzbo.zzc(parcel);
                resetSession(appInfoParcel10);
                break;
            // Codes 3 and 8, and any code outside 1 to 20, land here. Returning false reports the
            // code as unhandled, and nothing is written to the reply.
            default:
                return false;
        }
        // This shared tail serves the void calls and writes only the no-exception marker.
        parcel2.writeNoException();
        return true;
    }

    public MeasurementServiceStub() {
        // This descriptor must match the one MeasurementServiceProxy passes to its superclass.
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }
}
