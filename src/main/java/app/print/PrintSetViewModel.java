/*
 * Holds each print layout choice as its own LiveData value, defaulting to 4 columns, portrait, 10
 * for every margin and no total, and merges them into one MediatorLiveData of LayoutInfo. Column
 * count and the four margins share one EventRouter callback, while orientation and the total flag
 * share one ActionHandler, so changing any source reruns the callback of its group.
 */
package app.print;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.dispatch.EventRouter;

import app.ui2.ActionHandler;

public final class PrintSetViewModel extends ViewModel {
    public final MutableLiveData<Integer> columnCount = new MutableLiveData<Integer>(4);

    // 默认显示为竖屏
    public final MutableLiveData<Boolean> isPortrait = new MutableLiveData<Boolean>(true);

    public final MutableLiveData<Integer> leftMargin = new MutableLiveData<Integer>(10);

    public final MutableLiveData<Integer> rightMargin = new MutableLiveData<Integer>(10);

    public final MutableLiveData<Integer> topMargin = new MutableLiveData<Integer>(10);

    public final MutableLiveData<Integer> bottomMargin = new MutableLiveData<Integer>(10);

    public final MutableLiveData<Boolean> showTotal = new MutableLiveData<Boolean>(false);

    /**
     * Holds nothing until it gains an active observer; then each source, already holding its
     * initial value, fires its callback once.
     */
    public final MediatorLiveData<LayoutInfo> layoutInfo = new MediatorLiveData<>();

    public PrintSetViewModel() {
        EventRouter eventRouter = new EventRouter(this, 3);
        ActionHandler actionHandler = new ActionHandler(this, 2);
        // Each source may be registered once only; one callback serving several sources is
        // allowed.
        layoutInfo.addSource(columnCount, eventRouter);
        layoutInfo.addSource(isPortrait, actionHandler);
        layoutInfo.addSource(showTotal, actionHandler);
        layoutInfo.addSource(leftMargin, eventRouter);
        layoutInfo.addSource(rightMargin, eventRouter);
        layoutInfo.addSource(topMargin, eventRouter);
        layoutInfo.addSource(bottomMargin, eventRouter);
    }
}
