package app.print;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import functions.Provider;

import runtime.LambdaBase;
import kotlin.jvm.internal.Intrinsics;

/**
 * Supplies the activity's default factory to match the activity-scoped store and extras.
 * requireActivity() throws when the fragment is not attached.
 */
public final class ActivityFactoryProducer extends LambdaBase implements Provider {
    public final Fragment fragment;

    public ActivityFactoryProducer(Fragment fragment) {
        this.fragment = fragment;
        super(0);
    }

    @Override
    public final Object provide() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = fragment.requireActivity()
                .getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
