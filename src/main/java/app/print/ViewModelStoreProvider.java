package app.print;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import functions.ActionCallback;

import intrinsics.Lambda;
import kotlin.jvm.internal.Intrinsics;

/**
 * Supplies the host activity's ViewModelStore, so view models live at activity scope. Throws when
 * the fragment is detached.
 */
public final class ViewModelStoreProvider extends Lambda implements ActionCallback {
    public final Fragment fragment;

    public ViewModelStoreProvider(Fragment fragment){
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(){
        ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
