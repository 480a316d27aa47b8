/*
 * An androidx Fragment that hosts LifecycleCallback objects under string tags and forwards each of
 * its own lifecycle events to every one of them. Each lifecycle method first calls the Fragment's
 * own version, then records a state number, then loops over the callbacks. Saved state pairs up
 * across calls: onSaveInstanceState gives each callback a fresh Bundle stored under its tag, and
 * onCreate hands each callback the Bundle found under that same tag. addCallback reads state to
 * notice callbacks that are added after creation.
 */
package app.lifecycle;

import androidx.collection.ArrayMap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.internal.common.zzi;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;


public final class LifecycleFragment3 extends Fragment implements LifecycleFragment {
    public static final WeakHashMap sFragments = new WeakHashMap<>();
    public final Map<String, LifecycleCallback> callbacks =
            Collections.synchronizedMap(new ArrayMap<>());
    /**
     * Records the lifecycle stage reached: 0 before onCreate, then 1 created, 2 started, 3
     * resumed, 4 stopped and 5 destroyed, as set by the handlers below.
     */
    public int state = 0;

    public Bundle savedBundle;

    @Override
    public final void addCallback(String paramString, LifecycleCallback paramLifecycleCallback) {
        // Tags must be unique, so a second callback under a tag already present is rejected rather
        // than replacing the first.
        if (this.callbacks.containsKey(paramString))
            throw new IllegalArgumentException("LifecycleCallback with tag " + paramString + " already added to this fragment.");
        this.callbacks.put(paramString, paramLifecycleCallback);
        int i = this.state;
        // Once onCreate has run, the new callback has missed earlier events. In that case a
        // DispatchTask carrying this fragment, the callback and its tag is posted on the main
        // looper.
        if (i > 0)
            (new zzi(Looper.getMainLooper())).post(new DispatchTask(0, this, paramLifecycleCallback, paramString));
    }

    @Override
    public final LifecycleCallback getCallback(Class paramClass, String paramString) {
        // Returns null when no callback has the tag. A callback of another type makes Class.cast
        // throw ClassCastException.
        return (LifecycleCallback) paramClass.cast(this.callbacks.get(paramString));
    }

    @Override
    public final Activity getActivity2() {
        return getActivity();
    }

    @Override
    public final void dump(String paramString, FileDescriptor paramFileDescriptor, PrintWriter paramPrintWriter, String[] paramArrayOfString) {
        super.dump(paramString, paramFileDescriptor, paramPrintWriter, paramArrayOfString);
        Iterator<LifecycleCallback> iterator = this.callbacks.values().iterator();
        while (iterator.hasNext())
            ((LifecycleCallback) iterator.next()).dump(paramString, paramFileDescriptor, paramPrintWriter, paramArrayOfString);
    }

    @Override
    public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        Iterator<LifecycleCallback> iterator = this.callbacks.values().iterator();
        while (iterator.hasNext())
            iterator.next().onActivityResult(paramInt1, paramInt2, paramIntent);
    }

    @Override
    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        this.state = 1;
        this.savedBundle = paramBundle;
        for (Map.Entry<String, LifecycleCallback> entry : this.callbacks.entrySet())
            ((LifecycleCallback) entry.getValue()).onCreate((paramBundle != null) ? paramBundle.getBundle((String) entry.getKey()) : null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.state = 5;
        Iterator<LifecycleCallback> iterator = this.callbacks.values().iterator();
        while (iterator.hasNext())
            iterator.next().onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.state = 3;
        Iterator<LifecycleCallback> iterator = this.callbacks.values().iterator();
        while (iterator.hasNext())
            iterator.next().onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle paramBundle) {
        super.onSaveInstanceState(paramBundle);
        // Skips the callbacks entirely when there is no Bundle to write into.
        if (paramBundle == null)
            return;
        for (Map.Entry<String, LifecycleCallback> entry : this.callbacks.entrySet()) {
            Bundle bundle = new Bundle();
            ((LifecycleCallback) entry.getValue()).onSaveInstanceState(bundle);
            paramBundle.putBundle((String) entry.getKey(), bundle);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.state = 2;
        Iterator<LifecycleCallback> iterator = this.callbacks.values().iterator();
        while (iterator.hasNext())
            iterator.next().onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.state = 4;
        Iterator<LifecycleCallback> iterator = this.callbacks.values().iterator();
        while (iterator.hasNext())
            iterator.next().onStop();
    }
}
