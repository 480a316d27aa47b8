/*
 * Supplies the host activity's default view-model creation extras as a no-argument function, so a
 * lazily built view model such as PrintSetFragment's is created with the activity's extras rather
 * than the fragment's own.
 */
package app.print;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityExtrasProducer extends Lambda<Object> implements Function0<Object> {
    public final Fragment fragment;

    public ActivityExtrasProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Runs only when the lazy value is first read, so the fragment must be attached by then or
        // requireActivity throws IllegalStateException.
        CreationExtras defaultViewModelCreationExtras = fragment.requireActivity().getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }
}
