package app.observe;

import androidx.lifecycle.Observer;

/**
 * Observer that SingleLiveEvent (kind 1) registers in place of the caller's: it hands each value
 * on once, so a value already delivered is not delivered again when the owner becomes active anew.
 */
public final class TaggedObserver<T> implements Observer<T> {
    public final int kind;
    public final Object event;
    public final Observer<? super T> observer;
    /** True until a value has been delivered; then the last delivered value is in {@code last}. */
    public boolean pending = true;
    public T last;

    public TaggedObserver(int kind, Object event, Observer<? super T> observer) {
        this.kind = kind;
        this.event = event;
        this.observer = observer;
    }

    @Override
    public void onChanged(T value) {
        if (pending || value != last) {
            pending = false;
            last = value;
            observer.onChanged(value);
        }
    }
}
