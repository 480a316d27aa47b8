package app.print;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

/**
 * Supplies the host activity's ViewModelStore, so view models live at activity scope. Throws when
 * the fragment is detached. Built with the activity itself, it supplies the store that
 * ViewModelLazy stores the view model in.
 */
public final class ViewModelStoreProvider extends Lambda<Object> implements Function0<Object> {
    public final Fragment fragment;

    public final ComponentActivity activity;

    public ViewModelStoreProvider(Fragment fragment){
        super(0);
        this.fragment = fragment;
        this.activity = null;
    }

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.fragment = null;
        this.activity = activity;
    }

    @Override
    public final Object invoke(){
        if (activity != null) {
            ViewModelStore viewModelStore = this.activity.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
            return viewModelStore;
        }
        ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
