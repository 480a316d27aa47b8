/*
 * Holds four app-wide event channels created once at class load: dialogs, messages, plan result
 * lists and titles. Only messageEvent is a plain MutableLiveData, so it replays its latest value
 * to new observers.
 */
package app.base;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.model.PlanResult;

public final class CommonEvents {

    public static final SingleLiveEvent<DialogInfo> dialogEvent;
    public static final MutableLiveData<String> messageEvent;
    public static final SingleLiveEvent<List<PlanResult>> itemsEvent;
    public static final SingleLiveEvent<String> titleEvent;
    static {
        dialogEvent = new SingleLiveEvent<>();
        messageEvent = new MutableLiveData<>();
        itemsEvent = new SingleLiveEvent<>();
        titleEvent = new SingleLiveEvent<>();
    }
}
