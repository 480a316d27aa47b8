package app.record;

import android.view.View;

import app.callback.Runner;
import app.dialog2.BaseDialog;
import app.dialog2.DialogButtonCallback;
import app.dispatch2.MultiCallbackHandler;
import app.functions.Handlers;
import app.metrics.MetricItem;
import app.model.PrintRecord;
import app.observer.ResultObserver;
import app.source.ImageSource;
import app.task.TaskObservable;
import app.tasks.SchedulerTask;

import app.schedulers.o00oO0o_2;

/**
 * Serves two roles. As a dialog callback, the fields hold a RecordFragment and a PrintRecord. As
 * Runner.Work, they hold a SchedulerTask and a MetricItem. The casts depend on which role the
 * constructor call set up.
 */
public final class DeleteRecordListener implements DialogButtonCallback, Runner.Work {
    public final Object fragment;
    public final Object target;
    public final int position;

    public DeleteRecordListener(int position, Object fragment, Object target) {
        this.fragment = fragment;
        this.target = target;
        this.position = position;
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, View which) {
        RecordFragment fragment = (RecordFragment) this.fragment;
        PrintRecord item = (PrintRecord) target;
        // The task for the record runs asynchronously. The row is removed at once without waiting
        // for its result.
        new TaskObservable<>(ImageSource.of(item)
                .runOn(o00oO0o_2.OooO0O0), new MultiCallbackHandler(9))
                .subscribe(new ResultObserver<>(Handlers.DEFAULT));
        fragment.adapter.remove(this.position);
        return false;
    }

    @Override
    public final Object compute() {
        SchedulerTask scheduler = (SchedulerTask) this.fragment;
        MetricItem metric = (MetricItem) this.target;
        // The callback gets a 1-based position, so row 0 is reported as 1.
        int position = this.position + 1;
        scheduler.callback.onItem(metric, position);
        return null;
    }
}
