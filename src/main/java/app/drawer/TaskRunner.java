/*
 * Packs one of five deferred actions into a Runnable, chosen by kind, with a target and two
 * arguments whose types depend on that kind. Kinds 0 and 1 fill the raw and waiting-cut charts of
 * the optimize or permutation activity. Kind 2 hands a runnable and queue entry to the executor
 * inside a TaskWrapper. Kind 3 forwards a Firestore value and error unless the listener is muted,
 * and any other kind passes an error to a click listener.
 */
package app.drawer;

import java.util.ArrayList;

import app.executor.TaskExecutor;
import app.executor.TaskQueue;
import app.executor.TaskWrapper;

import app.async.MutableEventListener;

import app.listener.ErrorSource;
import app.listener.FragmentClickListener;

import app.permutation.PermutationActivity;

public final class TaskRunner implements Runnable {

    public final int kind;
    public final Object target;
    public final Object obj1;
    public final Object obj2;

    public TaskRunner(int n, Object obj, Object obj2, Object obj3) {
        kind = n;
        target = obj;
        obj1 = obj2;
        this.obj2 = obj3;
    }

    @Override
    public void run() {
        // Arguments are cast without checks, so a kind paired with the wrong object types throws
        // ClassCastException only when the task runs.
        switch (kind) {
            case 0: {
                SimpleOptimizeActivity activity = (SimpleOptimizeActivity) target;
                activity.rawChart.fillRows((ArrayList) obj1);
                activity.waitCutChart.fillRows((ArrayList) obj2);
                break;
            }
            case 1: {
                PermutationActivity activity = (PermutationActivity) target;
                activity.rawChart.fillRows((ArrayList) obj1);
                activity.waitCutChart.fillRows((ArrayList) obj2);
                break;
            }
            case 2: {
                TaskExecutor taskExecutor = (TaskExecutor) target;
                Runnable runnable = (Runnable) obj1;
                TaskQueue.Entry entry = (TaskQueue.Entry) obj2;
                taskExecutor.executor.execute(new TaskWrapper(runnable, entry, 1));
                break;
            }
            case 3: {
                MutableEventListener eventListener = (MutableEventListener) target;
                Object value = obj1;
                com.google.firebase.firestore.FirebaseFirestoreException error = (com.google.firebase.firestore.FirebaseFirestoreException) obj2;
                // muted is read when the task runs, not when it was built, so muting in between
                // drops the event.
                if (!eventListener.muted) {
                    eventListener.listener.onEvent(value, error);
                }
                break;
            }
            default: {
                ErrorSource.Subscriber.Forwarder forwarder = (ErrorSource.Subscriber.Forwarder) target;
                FragmentClickListener handler = (FragmentClickListener) obj1;
                Throwable e = (Throwable) obj2;
                handler.onError(forwarder.this$0, e);
            }
        }
    }
}
