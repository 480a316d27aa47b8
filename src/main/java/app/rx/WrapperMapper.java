/*
 * Observable that turns a stream of Retrofit Responses into Result values, so failures arrive as
 * items instead of errors. Each response becomes Result.response, and an upstream error becomes a
 * single Result.error item followed by onComplete.
 */
package app.rx;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

import app.util.ErrorUtils;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import io.reactivex.exceptions.CompositeException;

public final class WrapperMapper<T> extends Observable<Result> {
    public final Observable<Response<T>> upstream;

    public static final class WrapperObserver<R> implements Observer {
        public final Observer<? super Result> downstream;

        public WrapperObserver(Observer<? super Result> requestCallback) {
            this.downstream = requestCallback;
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void onError(Throwable th) {
            try {
                Observer<? super Result> requestCallback = this.downstream;
                // A null error throws here, inside the try, so it reaches downstream as an onError
                // carrying the NullPointerException.
                if (th == null) {
                    throw new NullPointerException("error == null");
                }
                requestCallback.onNext(Result.error(th));
            } catch (Throwable th2) {
                // Reached when the downstream onNext throws or the error is null. The throwable is
                // sent as onError, and the return skips onComplete.
                try {
                    this.downstream.onError(th2);
                } catch (Throwable th3) {
                    // If onError throws as well, fatal errors are rethrown, and otherwise the two
                    // throwables are combined and reported.
                    Exceptions.throwIfFatal(th3);
                    ErrorUtils.reportError(new CompositeException(th2, th3));
                }
                return;
            }
            this.downstream.onComplete();
        }

        @Override
        public final void onNext(Object obj) {
            Response viewClickListener = (Response) obj;
            Observer<? super Result> requestCallback = this.downstream;
            // Unlike in onError, a null response is not caught here, so the NullPointerException
            // goes back to the upstream that called onNext.
            if (viewClickListener == null) {
                throw new NullPointerException("response == null");
            }
            requestCallback.onNext(Result.response(viewClickListener));
        }

        @Override
        public final void onSubscribe(Disposable taskDisposable) {
            this.downstream.onSubscribe(taskDisposable);
        }
    }

    public WrapperMapper(Observable<Response<T>> imageSource) {
        this.upstream = imageSource;
    }

    @Override
    public final void subscribeActual(Observer<? super Result> requestCallback) {
        this.upstream.subscribe(new WrapperObserver(requestCallback));
    }
}
