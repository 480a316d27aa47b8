package app.base;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.observe.TaggedObserver;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {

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
