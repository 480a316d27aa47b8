/*
 * Observable that unwraps a stream of Retrofit Responses into their bodies. Each upstream item
 * passes through BodyObserver: a 2xx response emits its body, and any other status ends the stream
 * with an HttpException and sets terminated. After that, the upstream's own completion is
 * swallowed, and a later upstream error is reported as an assertion failure rather than delivered.
 */
package app.rx;

import retrofit2.HttpException;
import retrofit2.Response;

import app.util.ErrorUtils;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import io.reactivex.exceptions.CompositeException;

public final class ResultUnwrapper<T> extends Observable<T> {
    public final Observable<Response<T>> upstream;

    public static final class BodyObserver<R> implements Observer {
        public final Observer<? super R> downstream;
        /**
         * Set once an HttpException has been sent downstream, so the upstream's own onComplete or
         * onError is not passed on after it.
         */
        public boolean terminated;

        public BodyObserver(Observer<? super R> requestCallback) {
            this.downstream = requestCallback;
        }

        @Override
        public final void onComplete() {
            if (this.terminated) {
                return;
            }
            this.downstream.onComplete();
        }

        @Override
        public final void onError(Throwable th) {
            if (!this.terminated) {
                this.downstream.onError(th);
                return;
            }
            AssertionError assertionError = new AssertionError("This should never happen! Report as a bug with the full stacktrace.");
            assertionError.initCause(th);
            ErrorUtils.reportError(assertionError);
        }

        @Override
        public final void onNext(Object obj) {
            Response viewClickListener = (Response) obj;
            // Uses the raw OkHttp response code. For example, 299 emits the body, while 300 or 404
            // takes the error path below.
            int i = viewClickListener.raw().code();
            // Only 2xx status codes carry a body downstream
            if (200 <= i && i < 300) {
                this.downstream.onNext((R) viewClickListener.body());
                return;
            }
            this.terminated = true;
            HttpException materialRecord = new HttpException(viewClickListener);
            // If the downstream onError itself throws, fatal errors are rethrown first, and
            // otherwise both errors are combined and reported because the stream has already
            // terminated.
            try {
                this.downstream.onError(materialRecord);
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                ErrorUtils.reportError(new CompositeException(materialRecord, th));
            }
        }

        @Override
        public final void onSubscribe(Disposable taskDisposable) {
            this.downstream.onSubscribe(taskDisposable);
        }
    }

    public ResultUnwrapper(Observable<Response<T>> imageSource) {
        this.upstream = imageSource;
    }

    @Override
    public final void subscribeActual(Observer<? super T> requestCallback) {
        this.upstream.subscribe(new BodyObserver(requestCallback));
    }
}
