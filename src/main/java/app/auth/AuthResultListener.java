package app.auth;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.model.StatusResult;

import app.excel.LoadingDialog;

import o00ooo0o.o0_2;

import util.DensityUtils;

import o0OO0o0.OooOOO_2;

import o0OO0o0O.OooOo_2;

/**
 * Finishes the activity unless the task result parses to status code 1.
 */
public final class AuthResultListener implements OnCompleteListener {
    public final OooOOO_2 callback;
    public final Activity activity;
    public final boolean resultRequired;

    public AuthResultListener(Activity activity, OooOOO_2 actionCallback) {
        this.callback = actionCallback;
        this.activity = activity;
        this.resultRequired = true;
    }

    @Override
    public final void onComplete(Task task) {
        OooOOO_2 success = this.callback;
        Activity activity = this.activity;
        boolean resultRequired = this.resultRequired;
        OooOo_2.OooO0o(success, "$success");
        OooOo_2.OooO0o(activity, "$activity");
        OooOo_2.OooO0o(task, "task");
        // Any exception thrown in this block, including one from the success callback, is reported
        // and finishes the activity.
        try {
            if (task.isSuccessful()) {
                String result = String.valueOf(((o0_2) task.getResult()).OooO00o);
                StatusResult registerStatus = DensityUtils.parseStatus(result);
                // Only code 1 counts as success. Any other code is passed to handleResult with no
                // exception.
                if (registerStatus.code == 1) {
                    success.Oooo00O();
                } else {
                    DensityUtils.handleResult(activity, registerStatus, null);
                    activity.finish();
                }
            } else {
                // A failed task passes its exception with no status.
                DensityUtils.handleResult(activity, null, task.getException());
                activity.finish();
            }
        } catch (Exception e) {
            DensityUtils.handleResult(activity, null, e);
            activity.finish();
        }

        if (!resultRequired) {
            LoadingDialog.Holder.instance.dismiss();
        }
    }
}
