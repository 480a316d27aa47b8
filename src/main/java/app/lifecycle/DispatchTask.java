/*
 * Runnable that runs one of several deferred operations chosen by taskType, and casts its three
 * Object fields according to that type. Type 0 replays lifecycle events on a LifecycleFragment3
 * callback. Types 1 to 3 first ensure the measurement delegate is connected, then forward event or
 * user-property changes to it. Any other type fetches the app instance id through a
 * MeasurementServiceClient and reports the outcome to analytics on every exit path.
 */
package app.lifecycle;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.internal.measurement.zzcf;

import com.google.android.gms.common.internal.Preconditions;

import app.measurement.AdUnitEvent;
import app.measurement.AppEventParcel;
import app.measurement.AppInfoParcel;
import app.measurement.ConsentType;
import app.measurement.MeasurementContext;
import app.measurement.MeasurementServiceClient;
import app.measurement.MeasurementServiceImpl;
import app.measurement.RemoteMeasurementService;
import app.measurement.UserAttributeParcel;

public final class DispatchTask
        implements Runnable {
    public final Object argument;
    public final Object extra;
    public final Object target;
    /**
     * Chooses the branch in run and with it how target, extra and argument are cast; a mismatched
     * combination fails with ClassCastException.
     */
    public final int taskType;

    public DispatchTask(int taskType, Object target, Object extra, Object argument) {
        this.taskType = taskType;
        this.target = target;
        this.extra = extra;
        this.argument = argument;
    }

    @Override
    public void run() {
        int type = this.taskType;
        String str = null;
        Bundle bundle = null;
        switch (type) {
            // Replays each stage the fragment has reached, in order: at state 4 the callback gets
            // onCreate, onStart, onResume and onStop, while state 0 delivers nothing. onCreate
            // receives the sub-bundle saved under the tag held in argument, or null when no bundle
            // was saved.
            case 0:  {
                LifecycleFragment3 fragment = (LifecycleFragment3) this.target;
                if (fragment.state > 0) {
                    LifecycleCallback callback = (LifecycleCallback) this.extra;
                    Bundle savedBundle = fragment.savedBundle;
                    callback.onCreate(savedBundle != null ? savedBundle.getBundle((String) this.argument) : bundle);
                }
                if (((LifecycleFragment3) this.target).state >= 2) {
                    ((LifecycleCallback) this.extra).onStart();
                }
                if (((LifecycleFragment3) this.target).state >= 3) {
                    ((LifecycleCallback) this.extra).onResume();
                }
                if (((LifecycleFragment3) this.target).state >= 4) {
                    ((LifecycleCallback) this.extra).onStop();
                }
                if (((LifecycleFragment3) this.target).state >= 5) {
                    ((LifecycleCallback) this.extra).onDestroy();
                }
                return;
            }
            case 1:  {
                ((MeasurementServiceImpl) this.target).delegate.ensureConnected();
                // A null parameter value selects createEvent, otherwise updateEvent; argument
                // carries the app info for both.
                if (((AppEventParcel) this.extra).params.getValue() == null) {
                    ((MeasurementServiceImpl) this.target).delegate.createEvent((AppEventParcel) this.extra, (AppInfoParcel) this.argument);
                    return;
                }
                ((MeasurementServiceImpl) this.target).delegate.updateEvent((AppEventParcel) this.extra, (AppInfoParcel) this.argument);
                return;
            }
            case 2:  {
                ((MeasurementServiceImpl) this.target).delegate.ensureConnected();
                ((MeasurementServiceImpl) this.target).delegate.deleteEvent((AdUnitEvent) this.extra, (String) this.argument);
                return;
            }
            case 3:  {
                ((MeasurementServiceImpl) this.target).delegate.ensureConnected();
                // A null attribute value clears the property by its name instead of setting it.
                if (((UserAttributeParcel) this.extra).getValue() == null) {
                    ((MeasurementServiceImpl) this.target).delegate.clearUserProperty(((UserAttributeParcel) this.extra).name, (AppInfoParcel) this.argument);
                    return;
                }
                ((MeasurementServiceImpl) this.target).delegate.setUserProperty((UserAttributeParcel) this.extra, (AppInfoParcel) this.argument);
                return;
            }
        }
        // Reached by every taskType other than 0 to 3. str stays null unless the service returns
        // an id, and the finally block reports str on every path, including denied consent, a
        // missing service and a RemoteException.
        try {
            // Without analytics storage consent, the stored id is cleared in both the app instance
            // state and the settings instead of being fetched.
            if (!((MeasurementContext) ((MeasurementServiceClient) this.target).context).getSettings().getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                ((MeasurementContext) ((MeasurementServiceClient) this.target).context).getLogger().info.log("Analytics storage consent denied; will not get app instance id");
                ((MeasurementContext) ((MeasurementServiceClient) this.target).context).getAppInstanceState().appInstanceId.set(null);
                ((MeasurementContext) ((MeasurementServiceClient) this.target).context).getSettings().appInstanceId.set(null);
                return;
            }
            RemoteMeasurementService measurementService = ((MeasurementServiceClient) this.target).service;
            if (measurementService == null) {
                ((MeasurementContext) ((MeasurementServiceClient) this.target).context).getLogger().error.log("Failed to get app instance id");
                return;
            }
            Preconditions.checkNotNull((AppInfoParcel) this.extra);
            str = measurementService.getAppInstanceId((AppInfoParcel) this.extra);
            // A null id leaves the stored values unchanged, but the timestamp is still updated
            // because the remote call itself returned.
            if (str != null) {
                ((MeasurementContext) ((MeasurementServiceClient) this.target).context).getAppInstanceState().appInstanceId.set(str);
                ((MeasurementContext) ((MeasurementServiceClient) this.target).context).getSettings().appInstanceId.set(str);
            }
            ((MeasurementServiceClient) this.target).updateTimestamp();
            return;
        }
        catch (RemoteException remoteException) {
            ((MeasurementContext) ((MeasurementServiceClient) this.target).context).getLogger().error.log(remoteException, "Failed to get app instance id");
            return;
        }
        finally {
            ((MeasurementContext) ((MeasurementServiceClient) this.target).context).getAnalytics().onAppInstanceIdResult(str, (zzcf) this.argument);
        }
    }
}
