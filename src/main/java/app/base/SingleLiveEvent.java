package app.base;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import app.observe.TaggedObserver;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {

    /**
     * Set when a value is set, and cleared once it has been delivered: every screen observing
     * when the value is set receives it, while a screen that starts observing later receives it
     * only if nobody has yet. A null value (CalcController.cancelAll clears the channels with it)
     * leaves nothing pending.
     */
    public final AtomicBoolean pending = new AtomicBoolean();
    /** True while setValue hands the value to the observers active at that moment. */
    public boolean dispatching;

    @Override
    public void setValue(T value) {
        pending.set(value != null);
        dispatching = true;
        super.setValue(value);
        dispatching = false;
        if (hasActiveObservers()) {
            pending.set(false);
        }
    }

    /**
     * Every observer is wrapped in a kind 1 TaggedObserver bound to this event before it is
     * registered.
     */
    @Override
    public final void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, new TaggedObserver(1, this, observer));
    }


   public static final int VERSION= 0;
}
