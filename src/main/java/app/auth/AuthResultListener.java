/*
 * Handles the completion of a Firebase callable function task. The returned data is turned into a
 * string and parsed into a status. A status with code 1 runs the stored callback. Any other
 * status, a failed task, or an exception is passed to StatusParser.handleResult, and then the
 * activity is finished.
 */
package app.auth;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.HttpsCallableResult;

import app.model.StatusResult;

import app.excel.LoadingDialog;

import app.status.StatusParser;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class AuthResultListener implements OnCompleteListener {
    public final Function0 callback;
    public final Activity activity;
    public final boolean resultRequired;

    public AuthResultListener(Activity activity, Function0 actionCallback) {
        this.callback = actionCallback;
        this.activity = activity;
        // resultRequired is fixed to true here, so listeners built by this constructor skip the
        // dialog dismissal at the end of onComplete.
        this.resultRequired = true;
    }

    @Override
    public final void onComplete(Task task) {
        Function0 success = this.callback;
        Activity activity = this.activity;
        boolean resultRequired = this.resultRequired;
        Intrinsics.checkNotNullParameter(success, "$success");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(task, "task");
        try {
            if (task.isSuccessful()) {
                // String.valueOf turns a null data payload into the text "null" instead of
                // throwing, so the parser receives that text.
                String result = String.valueOf(((HttpsCallableResult) task.getResult()).getData());
                StatusResult registerStatus = StatusParser.parseStatus(result);
                // Only code 1 counts as success. Every other code shows the status and closes the
                // activity.
                if (registerStatus.code == 1) {
                    success.invoke();
                } else {
                    StatusParser.handleResult(activity, registerStatus, null);
                    activity.finish();
                }
            } else {
                StatusParser.handleResult(activity, null, task.getException());
                activity.finish();
            }
        } catch (Exception e) {
            StatusParser.handleResult(activity, null, e);
            activity.finish();
        }

        if (!resultRequired) {
            LoadingDialog.Holder.instance.dismiss();
        }
    }
}
