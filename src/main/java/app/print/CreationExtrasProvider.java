package app.print;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the host activity's default creation extras for the view model lookup.
 * requireActivity() throws when the fragment is detached. Built with the activity itself, it
 * supplies the creation extras that ViewModelLazy passes to the factory.
 */
public final class CreationExtrasProvider extends Lambda<Object> implements Function0<Object> {
    public final Fragment fragment;

    public final ComponentActivity activity;

    public CreationExtrasProvider(Fragment fragment){
        super(0);
        this.fragment = fragment;
        this.activity = null;
    }

    public CreationExtrasProvider(ComponentActivity activity) {
        super(0);
        this.fragment = null;
        this.activity = activity;
    }

    @Override
    public final Object invoke(){
        if (activity != null) {
            CreationExtras extras = this.activity.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
            return extras;
        }
        CreationExtras creationExtras = fragment.requireActivity().getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(creationExtras, "requireActivity().defaultViewModelCreationExtras");
        return creationExtras;
    }
}
