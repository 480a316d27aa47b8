/*
 * Base ViewModel whose state survives recreation through a MmkvBundleState keyed by the subclass's
 * simple name. The constructor builds that state before calling setup, so setup can read
 * state.bundle, which is null when nothing was restored. restoreState is called when state is
 * saved and must write into the Bundle it is given.
 */
package app.excel;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * 有状态的ViewModel，可以保存之前的状态，即使意外被销毁、或者切换配置，重建Activity时可以使用之前保存的数据
 */
public abstract class BaseSavedViewModel extends ViewModel {

    public final State state;

    public BaseSavedViewModel(SavedStateHandle savedStateHandle) {
        this(savedStateHandle, false);
    }

    // persist: 是否持久化存储状态Bundle
    public BaseSavedViewModel(SavedStateHandle savedStateHandle, boolean persist) {
        State saver = new State(savedStateHandle, getClass().getSimpleName(), persist);
        state = saver;
        // setup runs inside the base constructor, before any subclass field initializers, so it
        // cannot rely on them.
        setup();
    }

    /**
     * 初始化，在构造函数中调用，用户可在此处从Bundle恢复之前状态
     */
    public abstract void setup();

    /**
     * 保存ViewModel的状态数据，需要将数据保存到outState中
     */
    public abstract void restoreState(Bundle outState);

    /**
     * 绑定到当前ViewModel的状态提供器
     */
    public final class State extends MmkvBundleState {

        State(SavedStateHandle savedStateHandle, String key, boolean persist) {
            super(savedStateHandle, key, persist);
        }

        BaseSavedViewModel getOwner() {
            return BaseSavedViewModel.this;
        }
    }
}
