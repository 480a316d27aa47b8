package app.record;

import android.view.View;

import app.dialog2.BaseDialog;
import app.dialog2.DialogButtonCallback;
import app.dispatch2.MultiCallbackHandler;
import app.model.CutProject;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * A dialog callback: the fields hold a RecordFragment and the CutProject record to delete.
 */
public final class DeleteRecordListener implements DialogButtonCallback {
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
}
