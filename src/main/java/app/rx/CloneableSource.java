package app.rx;

import app.pelmerio.Call;
import app.pelmerio.ExecutableCall;
import app.pelmerio.FragmentClickListener;
import app.pelmerio.ViewClickListener;

import app.util.ErrorUtils;

import errors.SafeParcelWriter;

import stream.ImageSource;
import stream.RequestCallback;

import disposable.TaskDisposable;

import composite.CompositeException;

public final class CloneableSource<T> extends ImageSource<ViewClickListener<T>> {
    public final Call<T> source;

    public static final class EmitterSubscriber<T> implements TaskDisposable, FragmentClickListener<T> {
        public final RequestCallback<? super ViewClickListener<T>> downstream;
        public volatile boolean disposed;
        public boolean done = false;
        public final Call<?> upstream;

        public EmitterSubscriber(Call<?> call, RequestCallback<? super ViewClickListener<T>> requestCallback) {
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
            if (call.isCanceled()) {
                return;
            }
            try {
                this.downstream.onError(th);
            } catch (Throwable th2) {
                SafeParcelWriter.throwIfFatal(th2);
                ErrorUtils.reportError(new CompositeException(th, th2));
            }
        }

        @Override
        public final void onResponse(Call<T> call, ViewClickListener<T> viewClickListener) {
            if (this.disposed) {
                return;
            }
            try {
                this.downstream.onNext(viewClickListener);
                if (this.disposed) {
                    return;
                }
                this.done = true;
                this.downstream.onComplete();
            } catch (Throwable th) {
                SafeParcelWriter.throwIfFatal(th);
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
                    SafeParcelWriter.throwIfFatal(th2);
                    ErrorUtils.reportError(new CompositeException(th, th2));
                }
            }
        }

        @Override
        public final boolean isDisposed() {
            return this.disposed;
        }
    }

    public CloneableSource(ExecutableCall executableCall) {
        this.source = executableCall;
    }

    @Override
    public final void subscribeActual(RequestCallback<? super ViewClickListener<T>> requestCallback) {
        Call<T> call = this.source;
        Call<T> clone = call.clone();
        EmitterSubscriber emitterSubscriber = new EmitterSubscriber(clone, requestCallback);
        requestCallback.onSubscribe(emitterSubscriber);
        if (emitterSubscriber.disposed) {
            return;
        }
        clone.enqueue(emitterSubscriber);
    }
}
