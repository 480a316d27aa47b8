package app.base;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import app.observe.TaggedObserver;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {

    /**
     * Set when a value is set and taken by the first observer that receives it. A null value
     * (CalcController.cancelAll clears the channels with it) leaves nothing pending.
     */
    public final AtomicBoolean pending = new AtomicBoolean();

    @Override
    public void setValue(T value) {
        pending.set(value != null);
        super.setValue(value);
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
