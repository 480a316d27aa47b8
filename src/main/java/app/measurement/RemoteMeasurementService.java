/*
 * Binder-style interface (it extends IInterface) through which a client passes app info, events
 * and properties to a measurement service, so every call declares RemoteException.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface RemoteMeasurementService extends IInterface {
    String getAppInstanceId(AppInfoParcel appInfoParcel) throws RemoteException;

    void beginSession(AppInfoParcel appInfoParcel) throws RemoteException;

    void resetData(AppInfoParcel appInfoParcel) throws RemoteException;

    void resetSession(AppInfoParcel appInfoParcel) throws RemoteException;

    void uploadBatch(AdUnitEvent adUnitEvent, AppInfoParcel appInfoParcel) throws RemoteException;

    /**
     * Unlike most methods here, identifies the app by an appId string instead of an AppInfoParcel
     * and returns raw bytes.
     */
    byte[] getPayload(AdUnitEvent adUnitEvent, String appId) throws RemoteException;

    void clearData(AppInfoParcel appInfoParcel) throws RemoteException;

    /**
     * Takes only strings and a timestamp, with no AppInfoParcel.
     */
    void logEvent(String origin, String name, String params, long timestamp) throws RemoteException;

    void setDefaultEventParameters(Bundle params, AppInfoParcel appInfoParcel) throws RemoteException;

    void setConditionalUserProperty(AppEventParcel event, AppInfoParcel appInfoParcel) throws RemoteException;

    /**
     * Overloaded with the four-argument form below, which takes an appId string and puts
     * includeInternal last.
     */
    List getUserProperties(String origin, String name, boolean includeInternal, AppInfoParcel appInfoParcel) throws RemoteException;

    List getConditionalUserProperties(String origin, String name, String appId) throws RemoteException;

    List getUserPropertiesByName(String origin, String name, AppInfoParcel appInfoParcel) throws RemoteException;

    List getUserProperties(String origin, String name, String appId, boolean includeInternal) throws RemoteException;

    void registerCallback(UserAttributeParcel userAttribute, AppInfoParcel appInfoParcel) throws RemoteException;
}
