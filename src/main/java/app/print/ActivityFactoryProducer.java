/*
 * Supplies the host activity's default view-model factory as a no-argument function, so
 * PrintSetFragment's lazy view model is constructed by the same factory the activity itself would
 * use.
 */
package app.print;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityFactoryProducer extends Lambda<Object> implements Function0<Object> {
    public final Fragment fragment;

    public ActivityFactoryProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Evaluated on first access of the lazy view model, not at construction, which lets a
        // fragment create this producer before it has an activity.
        ViewModelProvider.Factory defaultViewModelProviderFactory = fragment.requireActivity()
                .getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
