package app.record;

import android.view.View;

import app.callback.Runner;
import app.dialog2.BaseDialog;
import app.dialog2.DialogButtonCallback;
import app.dispatch2.MultiCallbackHandler;
import app.metrics.MetricItem;
import app.model.CutProject;
import app.tasks.SchedulerTask;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Serves two roles. As a dialog callback, the fields hold a RecordFragment and the CutProject
 * record to delete. As Runner.Work, they hold a SchedulerTask and a MetricItem. The casts depend
 * on which role the constructor call set up.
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
        CutProject item = (CutProject) target;
        // The task for the record runs asynchronously. The row is removed at once without waiting
        // for its result.
        Observable.just(item)
                .subscribeOn(Schedulers.io()).map(new MultiCallbackHandler(9))
                .subscribe();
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
