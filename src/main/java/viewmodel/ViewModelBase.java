package viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * An application-scoped view model holding values of type T (BaseAndroidViewModel).
 */
public abstract class ViewModelBase<T> extends AndroidViewModel {
    public ViewModelBase(Application application) {
        super(application);
    }
}
