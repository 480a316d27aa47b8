package app.print;

import androidx.activity.ComponentActivity;

import o0000oo0.OooOo00_2;

import o0OO0o0.OooOOO_2;

import o0OO0o0O.OooOo_2;
import o0OO0o0O.Oooo000_2;

/**
 * Supplies the creation extras that ViewModelLazy passes to the factory.
 */
public final class CreationExtrasProvider extends Oooo000_2 implements OooOOO_2 {

    public final ComponentActivity activity;

    @Override
    public final Object Oooo00O() {
        OooOo00_2 extras = this.activity.getDefaultViewModelCreationExtras();
        OooOo_2.OooO0o0(extras, "this.defaultViewModelCreationExtras");
        return extras;
    }

    public CreationExtrasProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
