/*
 * Reports the result of a material calculation to the view held in a MaterialHolder. onSubscribe
 * stores the Disposable in the holder, and onNext and onError do nothing once the holder's view is
 * null. A null list means there is not enough material, so a toast is shown and the loading dialog
 * is closed. Otherwise the view is treated as a PermutationActivity and shown the result. Errors
 * show a generic message, close both dialogs and are reported to Bugly.
 */
package app.material3;

import app.util.DensityUtils;
import com.pritaria.jalnovia.global.R;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import app.permutation.PermutationActivity;

import app.excel.LoadingDialog;
import app.excel.ResourceHelper;
import app.excel.ProgressDialogHelper;


import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

public final class MaterialSubscriber implements Observer
{
    public final MaterialHolder holder;
    
    public MaterialSubscriber(final MaterialHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public final void onSubscribe(final Disposable subscriber) {
        // Kept in the holder so the code that owns it can dispose the subscription.
        this.holder.subscriber = subscriber;
    }
    
    @Override
    public final void onNext(final Object o) {
        final List list = (List)o;
        final MaterialHolder holder = this.holder;
        final ContentOptimizer view = holder.view;
        // A null view skips all UI work, including the dialog dismissal.
        if (view != null) {
            // Null is the signal for too little material, not an error.
            if (list == null) {
                DensityUtils.showToast(ResourceHelper.getString2(R.string.material_count_not_enough));
                LoadingDialog.Holder.instance.dismiss();
            }
            else {
                // The view must be a PermutationActivity here, or this cast throws
                // ClassCastException.
                final PermutationActivity permutationActivity = (PermutationActivity)view;
                permutationActivity.showResult(list);
            }
        }
    }
    
    @Override
    public final void onError(final Throwable t) {
        if (this.holder.view == null) {
            return;
        }
        DensityUtils.showToast(ResourceHelper.getString2(R.string.unknow_eoor_report));
        LoadingDialog.Holder.instance.dismiss();
        ProgressDialogHelper.Holder.instance.dismissDialog();
        // Posts the caught exception to Bugly with a new Thread object as the thread argument.
        CrashReport.postCatchedException(t, new Thread());
    }
    
    @Override
    public final void onComplete() {
        // Unlike onNext and onError, this runs without checking whether the view is null.
        ProgressDialogHelper.Holder.instance.dismissDialog();
    }
}
