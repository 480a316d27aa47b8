/*
 * Holds four app-wide event channels created once at class load: dialogs, messages, cutting scheme
 * lists and titles. Only messageEvent is a plain MutableLiveData that replays its latest value.
 */
package app.base;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.model.CutScheme;

public final class AppEvents {

    public static final SingleLiveEvent<DialogInfo> dialogEvent;
    public static final MutableLiveData<String> messageEvent;
    public static final SingleLiveEvent<List<CutScheme>> itemsEvent;
    public static final SingleLiveEvent<String> titleEvent;

    static {
        dialogEvent = new SingleLiveEvent<>();
        messageEvent = new MutableLiveData<>();
        itemsEvent = new SingleLiveEvent<>();
        titleEvent = new SingleLiveEvent<>();
    }
}
