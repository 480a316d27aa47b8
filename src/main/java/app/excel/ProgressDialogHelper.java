/*
 * Shows a non-cancelable progress dialog with a rotating image, an optional message and a stop
 * button. showDialog sets ComputeFlags.running and replaces any dialog already showing. It
 * installs dismiss and cancel listeners built with this helper, and the stop button's click goes
 * to a ViewClickListener. updateMessage posts what=1 messages to a handler whose callback is a
 * MessageUpdater built with this helper. Holder provides one shared instance.
 */
package app.excel;

import app.util.DensityUtils;
import app.base.BaseActivity;
import app.dialog.ComputeFlags;
import print.ViewClickListener;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritaria.jalnovia.global.R;

public final class ProgressDialogHelper {

    // 静态内部类实现懒加载单例（线程安全）
    public static final class Holder {
        public static final ProgressDialogHelper instance = new ProgressDialogHelper();
    }

    /**
     * Null before the first show, and again after dismissDialog closes a showing dialog.
     */
    public Dialog dialog;
    public ImageView glassImage;
    public TextView progressText, bestRateText;
    public Animation rotateAnimation;
    /**
     * Created on the first showDialog with the calling thread's Looper; on a thread without one
     * the constructor throws, which is caught below and clears the running flag.
     */
    public Handler handler;

    public void showDialog(BaseActivity activity, String message) {
        ComputeFlags.running = true;
        try {
            if (handler == null) {
                handler = new Handler(new MessageUpdater(ProgressDialogHelper.this, 0));
            }

            // The old dismiss listener is removed first, so dismissing the replaced dialog does
            // not trigger it.
            if (dialog != null) {
                dialog.setOnDismissListener(null);
            }
            dismissDialog();
            SystemClock.sleep(25L);
            // Reset so that progressText is non-null only when the new dialog shows a message.
            progressText = null;

            dialog = new Dialog(activity, R.style.CommonProgressDialogTheme);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.glass_progress, null);
            // Padding is 13dp on all sides; with a message the left and right padding grows to
            // 20dp.
            int normalPadding = DensityUtils.dp2px(13);
            viewGroup.setPadding(normalPadding, normalPadding, normalPadding, normalPadding);

            glassImage = viewGroup.findViewById(R.id.glass_image);
            rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.rotate_anim);
            LinearInterpolator interpolator = new LinearInterpolator();
            rotateAnimation.setInterpolator(interpolator);
            glassImage.startAnimation(rotateAnimation);

            if (AppUtils.isNotBlank(message)) {
                viewGroup.setPadding(DensityUtils.dp2px(20), normalPadding, DensityUtils.dp2px(20), normalPadding);
                progressText = viewGroup.findViewById(R.id.progress_tv);
                progressText.setText(AppUtils.trimNonEmpty(message));
            }

            // The current rate is hidden, and the best rate starts as 0% and hidden.
            viewGroup.findViewById(R.id.current_rate).setVisibility(View.GONE);
            bestRateText = viewGroup.findViewById(R.id.best_rate);
            bestRateText.setText(R.string.percent_0);
            bestRateText.setVisibility(View.GONE);

            TextView stopButton = viewGroup.findViewById(R.id.stop_btn);
            stopButton.setText(R.string.stop);
            stopButton.setOnClickListener(new ViewClickListener(stopButton, 18));

            dialog.setContentView(viewGroup);
            dialog.setOnDismissListener(new ProgressDismissListener(ProgressDialogHelper.this));
            dialog.setOnCancelListener(new ProgressCancelListener(ProgressDialogHelper.this));
            dialog.show();
        } catch (RuntimeException e) {
            Log.e("ProgressDialogHelper", Log.getStackTraceString(e));
            ComputeFlags.running = false;
        }
    }

    /**
     * Acts only on a showing dialog; a dialog that is not showing keeps its reference. If dismiss
     * throws, the reference is also kept.
     */
    public void dismissDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (RuntimeException e) {
            Log.getStackTraceString(e);
        }
    }

    public void updateMessage(String nextMessage) {
        if (handler != null) {
            // Pending what=1 messages are dropped so only the latest text is delivered; before the
            // first showDialog the handler is null and nothing is sent.
            handler.removeMessages(1);
            Message message = handler.obtainMessage(1);
            message.obj = nextMessage;
            message.sendToTarget();
        }
    }
}
