/*
 * Platform Fragment that hosts tagged LifecycleCallback objects and forwards its lifecycle,
 * activity results, dumps and state saving to each of them. Each lifecycle method records a stage
 * in state (1 created, 2 started, 3 resumed, 4 stopped, 5 destroyed) before notifying callbacks.
 * addCallback uses that stage to replay missed events on a callback added late. Saved state is
 * split per callback into sub-bundles keyed by tag.
 */
package app.lifecycle;

import androidx.collection.ArrayMap;


import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.internal.common.zzi;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class LifecycleFragment2 extends Fragment implements LifecycleFragment {
    /**
     * Keys are held weakly and values are weak references, so an entry keeps neither its activity
     * nor its fragment alive.
     */
    public static final WeakHashMap<Activity, WeakReference<LifecycleFragment2>> fragments = new WeakHashMap<>();
    public final Map<String, LifecycleCallback> callbacks = Collections.synchronizedMap(new ArrayMap<>());
    public Bundle savedBundle;
    /**
     * Stays 0 until onCreate runs; while it is 0, addCallback replays nothing.
     */
    public int state = 0;

    @Override
    public final void addCallback(String str, LifecycleCallback lifecycleCallback) {
        // Tags must be unique: a second callback under the same tag throws instead of replacing
        // the first.
        if (this.callbacks.containsKey(str)) {
            throw new IllegalArgumentException("LifecycleCallback with tag " + str + " already added to this fragment.");
        }
        this.callbacks.put(str, lifecycleCallback);
        if (this.state > 0) {
            // The replay is posted to the main looper rather than run inline, so it happens after
            // addCallback returns and uses the state at that later time.
            new zzi(Looper.getMainLooper()).post(new LifecycleDispatchTask(this, lifecycleCallback, str));
        }
    }

    @Override
    public final LifecycleCallback getCallback(Class cls, String str) {
        // cast throws ClassCastException if the callback stored under the tag is not of the
        // requested class; an unknown tag yields null.
        return (LifecycleCallback) cls.cast(callbacks.get(str));
    }

    @Override
    public final Activity getActivity2() {
        return getActivity();
    }

    @Override
    public final void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
        super.dump(str, fileDescriptor, printWriter, strArr);
        for (LifecycleCallback dump : callbacks.values()) {
            dump.dump(str, fileDescriptor, printWriter, strArr);
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        for (LifecycleCallback onActivityResult : callbacks.values()) {
            onActivityResult.onActivityResult(i, i2, intent);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.state = 1;
        // The raw bundle is kept so that callbacks added later can still read their own sub-bundle
        // during replay.
        this.savedBundle = bundle;
        for (Map.Entry<String, LifecycleCallback> entry : callbacks.entrySet()) {
            ((LifecycleCallback) entry.getValue()).onCreate(bundle != null ? bundle.getBundle((String) entry.getKey()) : null);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.state = 5;
        for (LifecycleCallback onDestroy : callbacks.values()) {
            onDestroy.onDestroy();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.state = 3;
        for (LifecycleCallback onResume : callbacks.values()) {
            onResume.onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Each callback writes into a fresh bundle stored under its tag, the same key that
        // onCreate and the replay task read back.
        if (bundle != null) {
            for (Map.Entry<String, LifecycleCallback> entry : callbacks.entrySet()) {
                Bundle bundle2 = new Bundle();
                ((LifecycleCallback) entry.getValue()).onSaveInstanceState(bundle2);
                bundle.putBundle((String) entry.getKey(), bundle2);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.state = 2;
        for (LifecycleCallback onStart : callbacks.values()) {
            onStart.onStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.state = 4;
        for (LifecycleCallback onStop : callbacks.values()) {
            onStop.onStop();
        }
    }
}
