package app.print;

import androidx.fragment.app.Fragment;

import extras.CreationExtras;

import functions.ActionCallback;

import intrinsics.Preconditions;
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
        Preconditions.requireValue(creationExtras, "requireActivity().defaultViewModelCreationExtras");
        return creationExtras;
    }
}
