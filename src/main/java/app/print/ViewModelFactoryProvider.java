/*
 * A zero-argument function that returns the default ViewModelProvider.Factory of the fragment's
 * host activity; PrintSettingsFragment hands it to ViewModelLazy as its factory source. Invoking
 * it while the fragment is detached throws from requireActivity().
 */
package app.print;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda<Object> implements Function0<Object> {
    public final Fragment fragment;

    public ViewModelFactoryProvider(Fragment fragment){
        super(0);
        this.fragment = fragment;
    }


    @Override
    public final Object invoke(){
        ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }
}
