package app.print;

import androidx.fragment.app.Fragment;

import functions.Provider;

import lifecycleextras.ViewModelCreationExtras;

import runtime.LambdaBase;
import kotlin.jvm.internal.Intrinsics;

/**
 * Supplies the activity's default creation extras to match the activity-scoped store.
 * requireActivity() throws when the fragment is not attached.
 */
public final class ActivityExtrasProducer extends LambdaBase implements Provider {
    public final Fragment fragment;

    public ActivityExtrasProducer(Fragment fragment) {
        this.fragment = fragment;
        super(0);
    }

    @Override
    public final Object provide() {
        ViewModelCreationExtras defaultViewModelCreationExtras = fragment.requireActivity().getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }
}
