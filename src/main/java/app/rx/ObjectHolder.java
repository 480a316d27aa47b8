/*
 * Two-slot holder whose slots mean different things depending on the constructor used. Each method
 * casts the slots back to the types that one constructor placed there. The pairings are: an
 * interceptor and a measurement service for forwardEvent, a Context and a BillingBroadcastManager
 * for unregisterReceiver, a PairRegistry and a Pair for then, a reference map and queue for
 * cleanUpReferences, a TaskCompletionSource and a Context for onSuccess, and tag and message
 * strings for onFailure. Calling a method on a holder built for another pairing fails with
 * ClassCastException.
 */
package app.rx;

import billing.ClientHolder;

import collection.ReferenceMap;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.internal.measurement.zzci;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.Map;

import app.billing.task.BillingBroadcastManager;
import app.billing.task.PurchasesListener;

import app.measurement.EventSink;
import app.measurement.MeasurementContext;

import app.auth.model2.SignInResultData;

import firebase.auth.internal.AuthBroadcastManager;

import registry.PairRegistry;

public final class ObjectHolder implements OnFailureListener, EventSink, OnSuccessListener, Continuation {
    public Object primary;
    public Object secondary;

    public ObjectHolder(Object obj, Object obj2) {
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Passes the event to the interceptor in primary. A RemoteException is logged as a warning
     * through the service's MeasurementContext, and it is dropped silently when that context is
     * null.
     */
    public final void forwardEvent(String str, String str2, Bundle bundle, long j) {
        try {
            ((zzci) this.primary).zze(str, str2, bundle, j);
        } catch (RemoteException e) {
            MeasurementContext measurementContext = ((AppMeasurementDynamiteService) this.secondary).OooO00o;
            if (measurementContext != null) {
                measurementContext.getLogger().warningLog.logOne(e, "Event interceptor threw exception");
            }
        }
    }

    public final void unregisterReceiver() {
        BillingBroadcastManager billingBroadcastManager = (BillingBroadcastManager) this.secondary;
        Context context = (Context) this.primary;
        // Thanks to the registered flag, a second call logs a warning instead of calling
        // Context.unregisterReceiver again.
        if (!billingBroadcastManager.registered) {
            Log.w("BillingBroadcastManager", "Receiver is not registered.");
        } else {
            context.unregisterReceiver((BillingBroadcastManager) billingBroadcastManager.holder.secondary);
            billingBroadcastManager.registered = false;
        }
    }

    @Override
    public final Object then(Task task) {
        PairRegistry pairRegistry = (PairRegistry) this.primary;
        Pair pair = (Pair) this.secondary;
        // Locks the registry while removing the pair from pending, then returns the task unchanged
        // so the continuation passes it through.
        synchronized (pairRegistry) {
            pairRegistry.pending.remove(pair);
        }
        return task;
    }

    /**
     * A value of 9 leaves both slots null. Any other value sets up a ReferenceMap backed by 16
     * slots, plus the queue that cleanUpReferences drains.
     */
    public ObjectHolder(int i) {
        if (i == 9) {
        } else {
            this.primary = new ReferenceMap<>(new Reference[16]);
            this.secondary = new ReferenceQueue<>();
        }
    }

    public ObjectHolder(Context context, PurchasesListener purchasesListener, ClientHolder clientHolder) {
        this.primary = context;
        this.secondary = new BillingBroadcastManager(this, purchasesListener, clientHolder);
    }

    public ObjectHolder(AppMeasurementDynamiteService appMeasurementDynamiteService, zzci zzciVar) {
        this.secondary = appMeasurementDynamiteService;
        this.primary = zzciVar;
    }

    public ObjectHolder(TaskCompletionSource taskCompletionSource, Context context) {
        this.primary = taskCompletionSource;
        this.secondary = context;
    }

    public ObjectHolder(String str) {
        this.primary = str;
    }

    /**
     * Reads secondary as a Boolean and returns true whenever it has been set, whatever its value.
     */
    public final boolean hasValue() {
        return ((Boolean) this.secondary) != null;
    }

    /**
     * Null counts as false, so an unset flag reads as false instead of throwing on unboxing.
     */
    public final boolean getFlag() {
        Object obj = this.secondary;
        if (((Boolean) obj) == null) {
            return false;
        }
        return ((Boolean) obj).booleanValue();
    }

    /**
     * Polls the queue until it is empty and removes each dequeued reference from the map, so
     * entries whose referents were collected do not linger.
     */
    public final void cleanUpReferences() {
        Reference reference;
        do {
            reference = ((ReferenceQueue) this.secondary).poll();
            if (reference != null) {
                ((ReferenceMap) this.primary).remove(reference);
            }
        } while (reference != null);
    }

    public final Map getMap() {
        return (Map) this.secondary;
    }

    public final String getName() {
        return (String) this.primary;
    }

    @Override
    public final void onFailure(Exception exc) {
        Log.w((String) this.primary, (String) this.secondary, exc);
    }

    @Override
    public final void onSuccess(Object obj) {
        SignInResultData signInResultData = (SignInResultData) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.primary;
        // The task is completed before the auth receiver is unregistered with the stored context.
        taskCompletionSource.setResult(signInResultData);
        AuthBroadcastManager.unregister((Context) this.secondary);
    }
}
