package app.dispatch2;

import sorting.BlankLengthComparator;
import app.excel.RecordStorage;
import observer.RegisterObserver;
import async.Pending;
import db.Connection;

import java.util.ArrayList;
import java.util.Collections;

public final class InvalidationTask implements serviceHelper.Task {

    public final String databaseName;
    /**
     * Loads and sorts the records, then delivers them and signals completion unless the request
     * has been cancelled.
     */
    public final void dispatchInvalidation(Pending.Request request) {
        String name = databaseName;

        try {
            ArrayList records = RecordStorage.loadRecords(name);

            Collections.sort(records, new BlankLengthComparator(9));
            // The records are loaded and sorted even if the request is already cancelled; only
            // delivery is skipped.
            if (!request.isCancelled()) {
                request.callback.deliver(records);
            }

            // Checked again because the request can be cancelled while delivery runs.
            if (!request.isCancelled()) {
                try {
                    request.callback.complete();
                } catch (Throwable error) {
                    // The request is released before rethrowing, so complete() throwing still
                    // releases it.
                    RegisterObserver.release(request);
                    throw error;
                }

                RegisterObserver.release(request);
            }
        } catch (Exception e) {
            // Catches failures from loading, sorting, delivery or complete(); an Error is not
            // caught and propagates.
            request.fail(e);
        }
    }

    public InvalidationTask(String databaseName) {
        this.databaseName = databaseName;
    }

    @Override
    public final Object apply(Object target) {
        // A target that is not a Connection throws ClassCastException.
        String name = this.databaseName;
        ((Connection) target).invalidate(name);
        return null;
    }
}
