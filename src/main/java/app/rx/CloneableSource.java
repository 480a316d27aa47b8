/*
 * Observable that runs a Retrofit Call once per subscriber and emits the resulting Response. Each
 * subscription clones the stored call, since a Retrofit Call can be executed only once. It wraps
 * the clone in an EmitterSubscriber, which serves both as the observer's Disposable and as the
 * call's Callback, and then enqueues it. A response is delivered as onNext followed by onComplete,
 * a failure as onError, and disposing cancels the clone.
 */
package app.rx;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.ErrorUtils;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import io.reactivex.exceptions.CompositeException;

public final class CloneableSource<T> extends Observable<Response<T>> {
    public final Call<T> source;

    public static final class EmitterSubscriber<T> implements Disposable, Callback<T> {
        public final Observer<? super Response<T>> downstream;
        /**
         * Volatile because dispose may run on a different thread from the Retrofit callback that
         * reads it.
         */
        public volatile boolean disposed;
        /**
         * Set just before onComplete, so an exception thrown from onComplete is reported instead
         * of being sent downstream as a second terminal event.
         */
        public boolean done = false;
        public final Call<?> upstream;

        public EmitterSubscriber(Call<?> call, Observer<? super Response<T>> requestCallback) {
            this.upstream = call;
            this.downstream = requestCallback;
        }

        @Override
        public final void dispose() {
            this.disposed = true;
            this.upstream.cancel();
        }

        @Override
        public final void onFailure(Call<T> call, Throwable th) {
            // A canceled call also fails through this path, and such failures are dropped rather
            // than forwarded.
            if (call.isCanceled()) {
                return;
            }
            try {
                this.downstream.onError(th);
            } catch (Throwable th2) {
                Exceptions.throwIfFatal(th2);
                ErrorUtils.reportError(new CompositeException(th, th2));
            }
        }

        @Override
        public final void onResponse(Call<T> call, Response<T> viewClickListener) {
            if (this.disposed) {
                return;
            }
            try {
                this.downstream.onNext(viewClickListener);
                // The observer may dispose inside onNext, and in that case onComplete is skipped.
                if (this.disposed) {
                    return;
                }
                this.done = true;
                this.downstream.onComplete();
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                if (this.done) {
                    ErrorUtils.reportError(th);
                    return;
                }
                if (this.disposed) {
                    return;
                }
                try {
                    this.downstream.onError(th);
                } catch (Throwable th2) {
                    Exceptions.throwIfFatal(th2);
                    ErrorUtils.reportError(new CompositeException(th, th2));
                }
            }
        }

        @Override
        public final boolean isDisposed() {
            return this.disposed;
        }
    }

    public CloneableSource(Call<T> executableCall) {
        this.source = executableCall;
    }

    @Override
    public final void subscribeActual(Observer<? super Response<T>> requestCallback) {
        Call<T> call = this.source;
        Call<T> clone = call.clone();
        EmitterSubscriber emitterSubscriber = new EmitterSubscriber(clone, requestCallback);
        requestCallback.onSubscribe(emitterSubscriber);
        // The observer can dispose from within onSubscribe, and then the request is never
        // enqueued.
        if (emitterSubscriber.disposed) {
            return;
        }
        clone.enqueue(emitterSubscriber);
    }
}
