/*
 * Runs one dispatch attempt for a metric item. It first queues an ActionHandler over the owner's
 * event store on the owner's runner, then checks the device's active network. When connected, the
 * item goes straight to the owner's dispatch with the same attempt count. When offline, a
 * DeleteRecordListener built from the attempt, owner and item is queued on the runner instead. The
 * done-callback runs afterwards whatever happened.
 */
package app.task.schedule;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.callback.CallbackException;
import app.callback.Runner;
import app.metrics.MetricItem;
import app.record.DeleteRecordListener;
import app.storage.EventStore;
import app.tasks.SchedulerTask;
import app.ui2.ActionHandler;

// 网络连接重试任务
public final class ConnectivityRetryRunnable implements Runnable {
    public final SchedulerTask owner;
    public final MetricItem request;
    public final int attempt;
    public final Runnable onDone;

    @Override
    public final void run() {
        boolean isConnected;
        SchedulerTask scheduler = this.owner;
        MetricItem request = this.request;
        int attempt = this.attempt;
        Runnable callback = this.onDone;
        try {
            EventStore dbAccessor = scheduler.eventStore;
            Runner localWorker = scheduler.runner;
            ActionHandler actionHandler = new ActionHandler(dbAccessor, 28);
            localWorker.execute(actionHandler);
            ConnectivityManager connectionManager = (ConnectivityManager) scheduler.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectionManager.getActiveNetworkInfo();
            // A null active network means no connection; a present network must also report
            // isConnected to count.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                isConnected = true;
            } else {
                isConnected = false;
            }
            if (!isConnected) {
                scheduler.runner.execute(new DeleteRecordListener(attempt, scheduler, request));
            } else {
                scheduler.dispatch(request, attempt);
            }
        } catch (CallbackException e) {
            scheduler.callback.onItem(request, attempt + 1);
        } finally {
            callback.run();
        }
    }

    public ConnectivityRetryRunnable(SchedulerTask owner, MetricItem request, int attempt, Runnable callback) {
        this.owner = owner;
        this.request = request;
        this.attempt = attempt;
        this.onDone = callback;
    }
}
