/*
 * Runs work keyed by one database name in two roles: as an RxJava source it loads that name's
 * records, sorts them and emits the sorted list once, and as a task it tells a connection to
 * invalidate that name.
 */
package app.dispatch2;

import sorting.BlankLengthComparator;
import app.excel.RecordStorage;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import db.Connection;

import java.util.ArrayList;
import java.util.Collections;

public final class InvalidationTask implements ObservableOnSubscribe<Object>, serviceHelper.Task {
    public final String databaseName;

    @Override
    public final void subscribe(ObservableEmitter<Object> request) {
        String name = databaseName;

        try {
            ArrayList records = RecordStorage.loadRecords(name);

            Collections.sort(records, new BlankLengthComparator(9));
            // Disposal is checked before each signal, so a disposed subscriber gets neither the
            // list nor completion.
            if (!request.isDisposed()) {
                request.onNext(records);
            }

            if (!request.isDisposed()) {
                request.onComplete();
            }
        } catch (Exception e) {
            request.onError(e);
        }
    }

    public InvalidationTask(String databaseName) {
        this.databaseName = databaseName;
    }

    @Override
    public final Object apply(Object target) {
        String name = this.databaseName;
        ((Connection) target).invalidate(name);
        return null;
    }
}
