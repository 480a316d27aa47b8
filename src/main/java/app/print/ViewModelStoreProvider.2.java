package app.print;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import o0OO0o0.OooOOO_2;

import o0OO0o0O.OooOo_2;
import o0OO0o0O.Oooo000_2;

/**
 * Supplies the ViewModelStore that ViewModelLazy stores the view model in.
 */
public final class ViewModelStoreProvider extends Oooo000_2 implements OooOOO_2 {

    public final ComponentActivity activity;

    @Override
    public final Object Oooo00O() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        OooOo_2.OooO0o0(viewModelStore, "viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
