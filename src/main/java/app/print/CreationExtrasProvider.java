package app.print;

import androidx.fragment.app.Fragment;

import extras.CreationExtras;

import functions.ActionCallback;

import kotlin.jvm.internal.Intrinsics;
import intrinsics.Lambda;

/**
 * Supplies the host activity's default creation extras for the view model lookup.
 * requireActivity() throws when the fragment is detached.
 */
public final class CreationExtrasProvider extends Lambda implements ActionCallback {
    public final Fragment fragment;

    public CreationExtrasProvider(Fragment fragment){
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(){
        CreationExtras creationExtras = fragment.requireActivity().getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(creationExtras, "requireActivity().defaultViewModelCreationExtras");
        return creationExtras;
    }
}
