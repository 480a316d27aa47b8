/*
 * Runnable that brings one LifecycleCallback up to the lifecycle stage its LifecycleFragment2 has
 * reached, using the fragment's state and saved bundle.
 */
package app.lifecycle;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * Replays on a newly added callback the lifecycle events the fragment has already passed through.
 */
public final class LifecycleDispatchTask implements Runnable {
    public final LifecycleCallback callback;
    public final LifecycleFragment2 fragment;
    public final String tag;

    public LifecycleDispatchTask(LifecycleFragment2 fragment2, LifecycleCallback lifecycleCallback, String str) {
        this.fragment = fragment2;
        this.callback = lifecycleCallback;
        this.tag = str;
    }

    @Override
    public final void run() {
        LifecycleFragment2 lifecycleFragment = this.fragment;
        // The state is read when the task runs, not when it is posted. Each threshold adds one
        // call, so state 5 delivers all five calls in order from creation to destruction. onCreate
        // gets the sub-bundle saved under this callback's tag.
        if (lifecycleFragment.state > 0) {
            LifecycleCallback lifecycleCallback = this.callback;
            Bundle bundle = lifecycleFragment.savedBundle;
            lifecycleCallback.onCreate(bundle != null ? bundle.getBundle(this.tag) : null);
        }
        if (this.fragment.state >= 2) {
            this.callback.onStart();
        }
        if (this.fragment.state >= 3) {
            this.callback.onResume();
        }
        if (this.fragment.state >= 4) {
            this.callback.onStop();
        }
        if (this.fragment.state >= 5) {
            this.callback.onDestroy();
        }
    }
}
