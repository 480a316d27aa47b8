/*
 * Runs one of several small deferred actions picked by an integer opcode, taking its inputs from
 * two untyped argument fields set once at construction. Because it is a Runnable, a caller can
 * post it to a handler or executor, and run() casts firstArg and secondArg to whatever its case
 * expects, so a mismatched pair only fails with a ClassCastException when it runs. The actions
 * include typeface delivery, delayed scheduling, chart row focus, provider registration, event and
 * stream delivery, thread setup, stop callbacks, collection, task completion and network restarts.
 */
package dispatch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.view.View;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.pritaria.jalnovia.widget.chart.GlassChartRowView;
import com.pritaria.jalnovia.widget.chart.GlassChartView;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;

import support.SpanTextUtil;
import support.StrictModeSupport;

import logging.Logger;

import components.ListenerSet;

import threads.ThreadConfig;

import events.EventListener;
import events.Event;

import core.ConnectivityState;
import core.LifecycleSupport;

import local.LruCollector;

import gc.CollectionTarget;

import remote.RemoteStore;
import remote.RemoteStream;
import remote.NetworkState;

import inject.ValueSource;

import profile.DelayedInstall;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); any value with no case of its own, 10 included, falls to the
     * default task-completion branch.
     */
    public final int opcode;
    /**
     * Meaning and type depend on opcode, for example a ListenerSet for 4 or a TaskCompletionSource
     * for the default branch.
     */
    public final Object firstArg;
    public final Object secondArg;

    public DispatchRunnable(int opcode, Object firstArg, Object secondArg) {
        this.opcode = opcode;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        // The default branch sits before case 11, but a switch jumps straight to a matching label,
        // so 11 still reaches its own case.
        switch (opcode) {
            case 0: FontResources.TypefaceCallback.deliverTypeface((FontResources.TypefaceCallback) firstArg, (Typeface) secondArg); break;
            case 1: {
                StrictModeSupport.Policy window = (StrictModeSupport.Policy) firstArg;
                SpanTextUtil violation = (SpanTextUtil) secondArg;
                Intrinsics.checkNotNull(window, "$policy");
                Intrinsics.checkNotNull(violation, "$violation");
                throw null;
            }
            case 2: {
                // Only secondArg is read here; firstArg is unused for this opcode.
                Context context = (Context) secondArg;
                Handler handler;
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = Handler.createAsync(Looper.getMainLooper());
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }
                // Math.max(1000, 1) is always 1000, so the jitter is 0 to 999 ms and the total
                // delay falls between 5000 and 5999 ms.
                int randomDelay = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new DelayedInstall(context, 0), randomDelay + 5000);
                break;
            }
            case 3: {
                GlassChartView chartView = (GlassChartView) firstArg;
                GlassChartRowView row = (GlassChartRowView) secondArg;
                chartView.scrollView.fullScroll(View.FOCUS_DOWN);
                int count = chartView.rowContainer.getChildCount();
                int index = -1;
                // A linear search by identity; index stays -1 when the row is not a child.
                for (int i = 0; i < count; i++) { if (chartView.rowContainer.getChildAt(i) == row) { index = i; break; } }
                // Only the last two rows move focus; the second-to-last hands it to the last row.
                if (index != count - 1) {
                    if (index != count - 2) {
                        break;
                    }
                    row = (GlassChartRowView) chartView.rowContainer.getChildAt(count - 1);
                }
                // Reached when index is count-1, or when it was count-2 and row now points at the
                // last row; with no children, -1 equals count-1, so the passed row itself gets
                // focus.
                row.getTwo().requestFocus();
                break;
            }
            // Locking the set keeps the null check on values and the add that follows atomic
            // against other threads using the same lock.
            case 4: synchronized (((ListenerSet) firstArg)) {
                // While values is null the provider is queued unresolved; once values exists the
                // provider's get() is called now and only its result is stored.
                if (((ListenerSet) firstArg).values == null) { ((ListenerSet) firstArg).providers.add((ValueSource) secondArg); }
                else { ((ListenerSet) firstArg).values.add(((ValueSource) secondArg).get()); } } break;
            case 5: {
                Map.Entry entry = (Map.Entry) firstArg;
                Event event = (Event) secondArg;
                ((EventListener) entry.getKey()).onEvent(event);
                break;
            }
            case 6: { ThreadConfig threadConfig = (ThreadConfig) firstArg; Runnable command = (Runnable) secondArg;
                // Priority and the optional StrictMode policy apply to the current thread, so they
                // are set before command runs on it.
                android.os.Process.setThreadPriority(threadConfig.threadPriority); StrictMode.ThreadPolicy policy = threadConfig.threadPolicy; if (policy != null) { StrictMode.setThreadPolicy(policy); } command.run();
                break; }
            case 7: {
                Activity activity = (Activity) firstArg;
                Runnable command = (Runnable) secondArg;
                LifecycleSupport.ObserverFragment observerFragment = (LifecycleSupport.ObserverFragment) LifecycleSupport.castFragment(activity.getFragmentManager().findFragmentByTag("FirestoreOnStopObserverFragment"), LifecycleSupport.ObserverFragment.class, "FirestoreOnStopObserverFragment");
                // A missing or removing fragment is replaced, and executePendingTransactions makes
                // the add happen now rather than later, so the lookup that follows finds a live
                // fragment.
                if (observerFragment == null || observerFragment.isRemoving()) { observerFragment = new LifecycleSupport.ObserverFragment(); activity.getFragmentManager().beginTransaction().add(observerFragment, "FirestoreOnStopObserverFragment").commitAllowingStateLoss(); activity.getFragmentManager().executePendingTransactions(); }
                LifecycleSupport.StopState stopState = observerFragment.stopState;
                // Adding under the stopState lock keeps the callback list consistent with other
                // code that takes the same lock.
                synchronized (stopState) { stopState.callbacks.add(command); } break;
            }
            case 8: ((LruCollector) firstArg).handler.handle((CollectionTarget) secondArg); break;
            case 9: { RemoteStream.StreamHolder streamHolder = (RemoteStream.StreamHolder) firstArg; Object obj = secondArg;
                // The hex identity hash tells apart log lines from different owners of the same
                // class.
                Logger.log(1, streamHolder.owner.getClass().getSimpleName(), "(%x) Stream received: %s", System.identityHashCode(streamHolder.owner), obj); streamHolder.owner.onNext(obj);
                break; }
            default: { TaskCompletionSource taskCompletionSource = (TaskCompletionSource) firstArg; Callable callable = (Callable) secondArg;
                // The failure is recorded on the task first, so its listeners see it, and is then
                // rethrown wrapped in a RuntimeException on the running thread.
                try { taskCompletionSource.setResult(callable.call()); } catch (Exception e) { taskCompletionSource.setException(e); throw new RuntimeException(e); } break; }
            case 11: {
                RemoteStore remoteStore = (RemoteStore) firstArg;
                NetworkState.Reachability reachability = (NetworkState.Reachability) secondArg;
                remoteStore.getClass();
                // Example: REACHABLE while the tracker is ONLINE sets alreadyOnline and skips the
                // restart, while REACHABLE while OFFLINE sets neither flag and restarts when
                // networking is enabled.
                boolean alreadyOnline = reachability.equals(NetworkState.Reachability.REACHABLE) && remoteStore.onlineStateTracker.state.equals(ConnectivityState.ONLINE);
                boolean alreadyOffline = reachability.equals(NetworkState.Reachability.UNREACHABLE) && remoteStore.onlineStateTracker.state.equals(ConnectivityState.OFFLINE);
                // Restart only when the reachability change does not match the current state.
                if (!alreadyOnline && !alreadyOffline && remoteStore.networkEnabled) {
                    Logger.log(1, "RemoteStore", "Restarting streams for network reachability change.");
                    remoteStore.restartNetwork();
                }
            }
        }
    }

}
