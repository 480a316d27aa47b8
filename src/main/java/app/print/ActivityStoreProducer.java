/*
 * Supplies the host activity's ViewModelStore, which scopes the view model to the activity so it
 * outlives and is shared across fragments.
 */
package app.print;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityStoreProducer extends Lambda<Object> implements Function0<Object> {
    public final Fragment fragment;

    public ActivityStoreProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Requires an attached fragment at call time; the same store returned on every call keeps
        // one model instance.
        ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
