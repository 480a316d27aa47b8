package app.print;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import functions.Provider;

import runtime.LambdaBase;
import kotlin.jvm.internal.Intrinsics;

/**
 * Supplies the host activity's ViewModelStore, so the view model outlives this fragment.
 * requireActivity() throws if the fragment is detached.
 */
public final class ActivityStoreProducer extends LambdaBase implements Provider {
    public final Fragment fragment;

    public ActivityStoreProducer(Fragment fragment) {
        this.fragment = fragment;
        super(0);
    }

    @Override
    public final Object provide() {
        ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
