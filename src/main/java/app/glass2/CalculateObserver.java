/*
 * Reports the result of a cutting calculation request through shared event holders so that
 * observers of those events can react. The subscription is stored in the given holder when it
 * starts. A failure sets an error title, and a response either sets a title or publishes its data
 * as items. Both failure and completion clear the message event.
 */
package app.glass2;

import com.pritaria.jalnovia.global.R;

import app.base.DialogInfo;
import app.base.CommonEvents;
import app.base.SingleLiveEvent;

import app.model.ListResponse;

import app.excel.ResourceHelper;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

/**
 * 排料计算请求的回调类
 */
public final class CalculateObserver implements Observer {
    /**
     * Receives the Disposable in onSubscribe, so whoever shares this holder can reach the running
     * subscription.
     */
    public final CallbackHolder holder;

    public CalculateObserver(CallbackHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSubscribe(Disposable value) {
        this.holder.settings = value;
    }

    //error
    @Override
    public final void onError(Throwable e) {
        SingleLiveEvent<DialogInfo> dialogInfo = CommonEvents.dialogEvent;
        // The message event is cleared after the error title is set.
        CommonEvents.titleEvent.setValue(ResourceHelper.getString2(R.string.unknow_error));
        CommonEvents.messageEvent.setValue(null);
    }

    //success
    @Override
    public final void onNext(Object value) {
        // A null response shows the generic result-error title; code 0 shows the server's msg as
        // the title; any other code publishes data to the items event.
        ListResponse response = (ListResponse) value;
        if (response == null) {
            CommonEvents.titleEvent.setValue(ResourceHelper.getString2(R.string.calculate_result_error));
        } else if (response.code == 0) {
            CommonEvents.titleEvent.setValue(response.msg);
        } else {
            CommonEvents.itemsEvent.setValue(response.data);
        }
    }

    // complete
    @Override
    public final void onComplete() {
        SingleLiveEvent<DialogInfo> dialogInfo = CommonEvents.dialogEvent;
        // Sets the message event to null on normal completion, as onError also does.
        CommonEvents.messageEvent.setValue(null);
    }
}
