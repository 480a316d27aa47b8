/*
 * A ViewModel with no fields, so it keeps no settings state across configuration changes.
 */
package app.settings;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

public final class SettingViewModel extends ViewModel
{
    public SettingViewModel ()
    {
        new HashMap<>();
        new MutableLiveData<>();
    }
}
