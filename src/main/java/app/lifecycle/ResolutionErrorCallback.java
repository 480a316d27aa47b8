/*
 * Lifecycle callback that tracks at most one pending connection error awaiting resolution, and
 * reports the outcome to subclasses through onResolutionDismissed or onResolutionFailure. The
 * pending error lives in an AtomicReference. setErrorResult claims it and posts handling to the
 * main thread; activity results and dialog cancellation clear it. onSaveInstanceState and onCreate
 * carry it across recreation in the saved bundle. The started flag is true between onStart and
 * onStop.
 */
package app.lifecycle;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.internal.base.zau;

import java.util.concurrent.atomic.AtomicReference;

import com.google.android.gms.common.ConnectionResult;
import app.api.feature.DefaultResolver;

public abstract class ResolutionErrorCallback extends LifecycleCallback implements DialogInterface.OnCancelListener {
    public final DefaultResolver apiAvailability = DefaultResolver.INSTANCE;
    public final AtomicReference<ServiceRequest> pendingResult = new AtomicReference<>(null);
    public final zau handler = new zau(Looper.getMainLooper());
    public volatile boolean started;

    @Override
    public final void onCreate(Bundle bundle) {
        ServiceRequest serviceRequest;
        super.onCreate(bundle);
        if (bundle != null) {
            AtomicReference<ServiceRequest> atomicReference = this.pendingResult;
            // The error is rebuilt only when the saved flag is set, with a missing client id
            // defaulting to -1. A bundle without the flag clears any pending error.
            if (bundle.getBoolean("resolving_error", false)) {
                serviceRequest = new ServiceRequest(new ConnectionResult(bundle.getInt("failed_status"), (PendingIntent) bundle.getParcelable("failed_resolution")), bundle.getInt("failed_client_id", -1));
            } else {
                serviceRequest = null;
            }
            atomicReference.set(serviceRequest);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        this.started = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        this.started = false;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        ServiceRequest serviceRequest = (ServiceRequest) this.pendingResult.get();
        // Nothing is written when no error is pending, so onCreate later reads resolving_error as
        // false.
        if (serviceRequest != null) {
            bundle.putBoolean("resolving_error", true);
            bundle.putInt("failed_client_id", serviceRequest.version);
            bundle.putInt("failed_status", serviceRequest.feature.errorCode);
            bundle.putParcelable("failed_resolution", serviceRequest.feature.pendingIntent);
        }
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Cancelling the dialog fails with code 13 and the pending client id, or -1 when nothing
        // is pending.
        setFailedResult(new ConnectionResult(13, null), getErrorResultClientId());
    }

    public abstract void onResolutionDismissed();

    public abstract void onResolutionFailure(ConnectionResult connectionResult, int i);

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        ServiceRequest serviceRequest = (ServiceRequest) this.pendingResult.get();
        switch (i) {
            // Request code 1: RESULT_OK (-1) clears the pending error and reports it dismissed.
            // RESULT_CANCELED (0) fails with the detail code from the intent extra, or 13 if that
            // extra is absent. Any other result code breaks out to the generic failure below.
            case 1:
                if (i2 != -1) {
                    if (i2 == 0) {
                        if (serviceRequest != null) {
                            int i4 = 13;
                            if (intent != null) {
                                i4 = intent.getIntExtra("<<ResolutionFailureErrorDetail>>", 13);
                            }
                            setFailedResult(new ConnectionResult(1, i4, null, serviceRequest.feature.toString()), serviceRequest.version);
                            return;
                        }
                        return;
                    }
                } else {
                    this.pendingResult.set(null);
                    onResolutionDismissed();
                    return;
                }
                break;
            case 2:
                // Request code 2 rechecks availability, and zero counts as resolved. If both the
                // stored and the rechecked codes are 18, the error stays pending and nothing is
                // reported; otherwise control breaks out to the failure below.
                int isGooglePlayServicesAvailable = this.apiAvailability.getErrorCode(getActivity());
                if (isGooglePlayServicesAvailable == 0) {
                    this.pendingResult.set(null);
                    onResolutionDismissed();
                    return;
                } else if (serviceRequest != null) {
                    int i5 = 0;
                    if (serviceRequest.feature.errorCode == 18 && isGooglePlayServicesAvailable == 18) {
                        i5 = 1;
                    }
                    if (i5 != 0) {
                        return;
                    }
                } else {
                    return;
                }
                break;
        }
        // Reached for unhandled result codes and unhandled request codes. The pending error is
        // cleared before the subclass is told, so a new error can be stored from within
        // onResolutionFailure.
        if (serviceRequest != null) {
            ConnectionResult connectionResult2 = serviceRequest.feature;
            int i6 = serviceRequest.version;
            this.pendingResult.set(null);
            onResolutionFailure(connectionResult2, i6);
        }
    }

    private final int getErrorResultClientId() {
        ServiceRequest serviceRequest = (ServiceRequest) this.pendingResult.get();
        if (serviceRequest == null) {
            return -1;
        }
        return serviceRequest.version;
    }

    public ResolutionErrorCallback(LifecycleFragment lifecycleFragment) {
        super(lifecycleFragment);
    }

    /**
     * Stores the error only if none is pending yet, then handles it on the main thread.
     */
    public final void setErrorResult(ConnectionResult connectionResult, int i) {
        ServiceRequest serviceRequest = new ServiceRequest(connectionResult, i);
        AtomicReference<ServiceRequest> reference = this.pendingResult;
        // compareAndSet succeeds only while no error is pending. If it fails but the slot then
        // reads null, another thread cleared it in between, so the loop retries. Example: with A
        // pending, storing B fails, get returns A, and B is dropped without posting.
        while (true) {
            boolean z;
            if (reference.compareAndSet(null, serviceRequest)) {
                z = true;
            } else {
                if (reference.get() == null) {
                    continue;
                }
                z = false;
            }
            if (z) {
                // Only the caller that won the slot posts, so each stored error is handed to the
                // main thread once.
                this.handler.post(new ServiceWrapper(this, serviceRequest));
                return;
            }
            if (reference.get() != null) {
                return;
            }
        }
    }

    private final void setFailedResult(ConnectionResult connectionResult, int i) {
        // The error is cleared before the subclass is notified, in the same order as
        // onActivityResult.
        this.pendingResult.set(null);
        onResolutionFailure(connectionResult, i);
    }
}
