/*
 * Abstract view model base that passes the Application straight to ViewModelBase.
 */
package app.base2;

import android.app.Application;

import viewmodel.ViewModelBase;

public abstract class BaseAndroidViewModel<T> extends ViewModelBase<T> {
    public BaseAndroidViewModel(Application application) {
        super(application);
    }
}
