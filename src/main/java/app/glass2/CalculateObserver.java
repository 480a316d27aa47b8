package app.glass2;

import com.pritaria.jalnovia.global.R;

import app.base.DialogInfo;
import base.Prompts;
import app.base.SingleLiveEvent;

import app.model.ListResponse;

import excel.ResHelper;

import o0O0oO.OooOOO0_2;

import o0O0oOO.OooOo_2;

/**
 * 排料计算请求的回调类
 */
public final class CalculateObserver implements OooOOO0_2 {
    public final CallbackHolder holder;

    public CalculateObserver(CallbackHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void OooO0Oo(OooOo_2 value) {
        // Keeps the value in the shared holder so it outlives this call.
        this.holder.settings = value;
    }

    //error
    @Override
    public final void onError(Throwable e) {
        SingleLiveEvent<DialogInfo> dialogInfo = Prompts.DIALOG_INFO;
        // Every failure shows the same generic message, and MESSAGE is cleared as on completion.
        Prompts.TOAST.OooOO0(ResHelper.getString(R.string.unknow_error));
        Prompts.MESSAGE.OooOO0(null);
    }

    //success
    @Override
    public final void OooO0o(Object value) {
        ListResponse response = (ListResponse) value;
        if (response == null) {
            Prompts.TOAST.OooOO0(ResHelper.getString(R.string.calculate_result_error));
        } else if (response.code == 0) {
            Prompts.TOAST.OooOO0(response.msg);
        } else {
            Prompts.ITEMS.OooOO0(response.data);
        }
    }

    // complete
    @Override
    public final void OooO0O0() {
        SingleLiveEvent<DialogInfo> dialogInfo = Prompts.DIALOG_INFO;
        // Posting null clears MESSAGE once the request ends.
        Prompts.MESSAGE.OooOO0(null);
    }
}
