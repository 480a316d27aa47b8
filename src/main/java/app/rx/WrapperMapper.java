package app.rx;

import app.pelmerio.ViewClickListener;

import app.util.ErrorUtils;

import errors.SafeParcelWriter;

import stream.ImageSource;
import stream.RequestCallback;

import disposable.TaskDisposable;

import composite.CompositeException;

public final class WrapperMapper<T> extends ImageSource<ObjectHolder> {
    public final ImageSource<ViewClickListener<T>> upstream;

    public static final class WrapperObserver<R> implements RequestCallback {
        public final RequestCallback<? super ObjectHolder> downstream;

        public WrapperObserver(RequestCallback<? super ObjectHolder> requestCallback) {
            this.downstream = requestCallback;
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void onError(Throwable th) {
            try {
                RequestCallback<? super ObjectHolder> requestCallback = this.downstream;
                if (th == null) {
                    throw new NullPointerException("error == null");
                }
                requestCallback.onNext(new ObjectHolder(null, th));
            } catch (Throwable th2) {
                try {
                    this.downstream.onError(th2);
                } catch (Throwable th3) {
                    SafeParcelWriter.throwIfFatal(th3);
                    ErrorUtils.reportError(new CompositeException(th2, th3));
                }
                return;
            }
            this.downstream.onComplete();
        }

        @Override
        public final void onNext(Object obj) {
            ViewClickListener viewClickListener = (ViewClickListener) obj;
            RequestCallback<? super ObjectHolder> requestCallback = this.downstream;
            if (viewClickListener == null) {
                throw new NullPointerException("response == null");
            }
            requestCallback.onNext(new ObjectHolder(viewClickListener, null));
        }

        @Override
        public final void onSubscribe(TaskDisposable taskDisposable) {
            this.downstream.onSubscribe(taskDisposable);
        }
    }

    public WrapperMapper(ImageSource<ViewClickListener<T>> imageSource) {
        this.upstream = imageSource;
    }

    @Override
    public final void subscribeActual(RequestCallback<? super ObjectHolder> requestCallback) {
        this.upstream.subscribe(new WrapperObserver(requestCallback));
    }
}
