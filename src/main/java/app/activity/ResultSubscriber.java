/*
 * RxJava observer for a request started by WithdrawActivity. It passes each emitted value, cast to
 * ApiResponse, to WithdrawActivity.showResult and shows a localized error toast on failure.
 */
package app.activity;

import app.util.DensityUtils;
import com.pritaria.jalnovia.global.R;

import app.excel.ResourceHelper;
import app.model.ApiResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class ResultSubscriber implements Observer<Object> {
    public final WithdrawActivity activity;

    public ResultSubscriber(WithdrawActivity withdrawActivity) {
        this.activity = withdrawActivity;
    }

    @Override
    public final void onNext(Object t) {
        // The cast sits outside the try, so only exceptions thrown by showResult are routed to
        // onError.
        ApiResponse res = (ApiResponse) t;
        try {
            WithdrawActivity.showResult(this.activity, res);
        } catch (Exception e) {
            // Reuses the error path, so a failure while displaying the result looks the same to
            // the user as a stream error.
            onError(e);
        }
    }

    @Override
    public final void onComplete() {
    }

    /**
     * The throwable is not inspected; every error shows the same generic message.
     */
    @Override
    public final void onError(Throwable th) {
        String error = ResourceHelper.getString2(R.string.error);
        DensityUtils.showToast(error);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }
}
