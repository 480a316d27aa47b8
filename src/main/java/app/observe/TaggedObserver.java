package app.observe;

import androidx.lifecycle.Observer;

import app.base.SingleLiveEvent;

/**
 * Observer that SingleLiveEvent (kind 1) registers in place of the caller's: it hands a value on
 * only while the event still holds it pending, so the screens observing when a value is set
 * receive it, and a screen opened later does not receive a value already delivered.
 */
public final class TaggedObserver<T> implements Observer<T> {
    public final int kind;
    public final Object event;
    public final Observer<? super T> observer;

    public TaggedObserver(int kind, Object event, Observer<? super T> observer) {
        this.kind = kind;
        this.event = event;
        this.observer = observer;
    }

    @Override
    public void onChanged(T value) {
        SingleLiveEvent<?> single = (SingleLiveEvent<?>) event;
        if (single.dispatching ? single.pending.get() : single.pending.compareAndSet(true, false)) {
            observer.onChanged(value);
        }
    }
}
