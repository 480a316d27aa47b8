package app.print;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import o0OO0o0.OooOOO_2;

import o0OO0o0O.OooOo_2;
import o0OO0o0O.Oooo000_2;

/**
 * Supplies the view model factory to ViewModelLazy.
 */
public final class DefaultFactoryProvider extends Oooo000_2 implements OooOOO_2 {

    public final ComponentActivity activity;

    @Override
    public final Object Oooo00O() {
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        OooOo_2.OooO0o0(factory, "defaultViewModelProviderFactory");
        return factory;
    }

    public DefaultFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
