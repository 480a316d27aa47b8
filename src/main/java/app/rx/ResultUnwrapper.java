package app.rx;

import app.pelmerio.ViewClickListener;

import app.util.ErrorUtils;

import errors.SafeParcelWriter;

import stream.ImageSource;
import stream.RequestCallback;

import disposable.TaskDisposable;

import composite.CompositeException;

public final class ResultUnwrapper<T> extends ImageSource<T> {
    public final ImageSource<ViewClickListener<T>> upstream;

    public static final class BodyObserver<R> implements RequestCallback {
        public final RequestCallback<? super R> downstream;
        public boolean terminated;

        public BodyObserver(RequestCallback<? super R> requestCallback) {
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
            ViewClickListener viewClickListener = (ViewClickListener) obj;
            int i = viewClickListener.rawResponse.code;
            // Only 2xx status codes carry a body downstream
            if (200 <= i && i < 300) {
                this.downstream.onNext((R) viewClickListener.body);
                return;
            }
            this.terminated = true;
            MaterialRecord materialRecord = new MaterialRecord(viewClickListener);
            try {
                this.downstream.onError(materialRecord);
            } catch (Throwable th) {
                SafeParcelWriter.throwIfFatal(th);
                ErrorUtils.reportError(new CompositeException(materialRecord, th));
            }
        }

        @Override
        public final void onSubscribe(TaskDisposable taskDisposable) {
            this.downstream.onSubscribe(taskDisposable);
        }
    }

    public ResultUnwrapper(ImageSource<ViewClickListener<T>> imageSource) {
        this.upstream = imageSource;
    }

    @Override
    public final void subscribeActual(RequestCallback<? super T> requestCallback) {
        this.upstream.subscribe(new BodyObserver(requestCallback));
    }
}
