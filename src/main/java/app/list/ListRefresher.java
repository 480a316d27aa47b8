/*
 * Loads a list on a background I/O thread and puts it into a record fragment's adapter on the main
 * thread. The stored view is cast to RecordFragment in both the success and error callbacks, so
 * whatever is passed to the constructor must be a RecordFragment or those callbacks throw
 * ClassCastException. On success the adapter's rows are replaced and the pull-to-refresh indicator
 * is stopped.
 */
package app.list;

import java.util.List;

import app.dispatch2.InvalidationTask;

import app.record.RecordFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class ListRefresher
{
    
    public AgreementSpanListener   view;
    
    public ListRefresher(final AgreementSpanListener view)
    {
        this.view = view;
    }
    
    public final void loadList(final String request)
    {
        // subscribeOn runs the InvalidationTask emission on an I/O thread, and observeOn moves the
        // callbacks to the main thread, where the adapter and refresh layout may be touched.
        Observable.create(new InvalidationTask(request))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Object>()
            {
                @Override
                public final void onNext(final Object o)
                {
                    final List dataList = (List) o;
                    final RecordFragment recordFragment = (RecordFragment) ListRefresher.this.view;
                    // Clearing first makes the new list replace the old rows instead of being
                    // appended: 10 old rows and 3 new ones leave 3.
                    recordFragment.adapter.getData().clear();
                    recordFragment.adapter.addData(dataList);
                    // Notified only after both the clear and the add, so the list redraws once
                    // with the final data.
                    recordFragment.adapter.notifyDataSetChanged();
                    recordFragment.refreshLayout.finishRefresh();
                }
                
                @Override
                public final void onSubscribe(final Disposable disposable) {
                }
                
                @Override
                public final void onComplete() {
                }
                
                // On an error the shown rows stay as they are and the refresh indicator is stopped.
                @Override
                public final void onError(final Throwable t) {
                    final RecordFragment recordFragment = (RecordFragment) ListRefresher.this.view;
                    recordFragment.refreshLayout.finishRefresh();
                }
            });
    }
}
