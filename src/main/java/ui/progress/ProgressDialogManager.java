/*
 * Shows one modal progress dialog with a spinning image, an optional message, current and best
 * rate labels and a stop button, and feeds it updates from other threads. Callers share one
 * instance through getInstance, and each show builds a fresh dialog in place of any open one. The
 * static nativeSetProgress and nativeSetBest methods post messages to the instance's Handler, and
 * handleMessage applies them to the current views. ComputeFlags.running is set by show and cleared
 * when the dialog closes, when show fails or when onStopClick runs.
 */
package ui.progress;

import app.util.DensityUtils;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import app.jalnovia.print.ClickDispatcher;

import app.dialog.ComputeFlags;

import app.excel.AppUtils;


import algorithm.Optimizer;

public final class ProgressDialogManager {
    private static long lastTime;
    private Animation mAnimation;
    private TextView mBestTv;
    private Handler mHandler;
    private ImageView mImageView;
    private TextView mOptimizeTv;
    private Dialog mProgressDialog;
    private TextView mTv;

    private ProgressDialogManager() {
    }

    public ProgressDialogManager(int i) {
        this();
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and every
     * static update method works only on this instance.
     */
    public static final class SingletonHolder {
        public static final ProgressDialogManager INSTANCE = new ProgressDialogManager(0);
    }

    public void show(Context context, String str, boolean z, DialogInterface.OnDismissListener listener) {
        // Set before any view work; the catch below clears it again if building the dialog throws.
        ComputeFlags.running = true;
        try {
            // Created once and bound to the looper of the thread making the first show call, which
            // must therefore have a looper; until then nativeSetProgress and nativeSetBest drop
            // their updates.
            if (mHandler == null) {
                mHandler = new Handler(msg -> handleMessage(msg));
            }
            // Closes a dialog still on screen before its fields are overwritten; a dialog that is
            // no longer showing is simply replaced below.
            dismiss();
            SystemClock.sleep(25L);
            // Cleared so a show without text leaves progress messages unable to write into the
            // previous dialog's message view.
            mTv = null;

            mProgressDialog = new Dialog(context, R.style.CommonProgressDialogTheme);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(z);

            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.glass_progress, null);
            int dp10 = DensityUtils.dp2px(10);
            viewGroup.setPadding(dp10, dp10, dp10, dp10);

            mImageView = viewGroup.findViewById(R.id.glass_image);
            mAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            mAnimation.setInterpolator(linearInterpolator);
            mImageView.startAnimation(mAnimation);

            if (AppUtils.isNotBlank(str)) {
                // With a message the horizontal padding grows from 10 dp to 20 dp while the
                // vertical padding stays 10 dp.
                viewGroup.setPadding(DensityUtils.dp2px(20), dp10, DensityUtils.dp2px(20), dp10);
                mTv = viewGroup.findViewById(R.id.progress_tv);
                mTv.setText(AppUtils.trimNonEmpty(str));
            }

            mOptimizeTv = viewGroup.findViewById(R.id.current_rate);
            mOptimizeTv.setText(R.string.percent_0);
            mBestTv = viewGroup.findViewById(R.id.best_rate);
            mBestTv.setText(R.string.percent_0);
            mBestTv.setVisibility(View.GONE);

            TextView stopBtn = viewGroup.findViewById(R.id.stop_btn);
            stopBtn.setText(R.string.stop);
            stopBtn.setOnClickListener(new ClickDispatcher(stopBtn, 17));

            mProgressDialog.setContentView(viewGroup);
            // Cancel and dismiss both route to onDialogClosed; a cancel is followed by a dismiss,
            // so it can run twice, which is harmless because both of its effects tolerate repeats.
            mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public final void onDismiss(DialogInterface dialogInterface) {
                    onDialogClosed(dialogInterface);
                }
            });
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public final void onCancel(DialogInterface dialogInterface) {
                    onDialogClosed(dialogInterface);
                }
            });
            // A non-null listener runs after the dismiss handling set above.
            mProgressDialog.show();
            // This replacement keeps onDialogClosed in its body because a dialog holds only one
            // dismiss listener.
            if (listener != null) {
                mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public final void onDismiss(DialogInterface dialogInterface) {
                        onDialogClosed(dialogInterface);
                        listener.onDismiss(dialogInterface);
                    }
                });
            }
        } catch (RuntimeException e) {
            Log.e("ProgressDialogManager", "show failed", e);
            ComputeFlags.running = false;
        }
    }

    public void dismiss() {
        try {
            // mProgressDialog is nulled only when the dialog was showing; a hidden dialog stays
            // referenced until the next show replaces it.
            if (this.mProgressDialog != null && this.mProgressDialog.isShowing()) {
                this.mProgressDialog.dismiss();
                this.mProgressDialog = null;
            }
        } catch (RuntimeException e) {
            Log.getStackTraceString(e);
        }
    }

    public boolean isShow() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

    public void show(Context context, String str, boolean z) {
        show(context, str, z, null);
    }

    public static ProgressDialogManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // what 1: "text#rate" progress update, what 2: best rate
    private boolean handleMessage(Message message) {
        // With a "Sorting#42%" payload, split gives "Sorting" and "42%": 42% goes to the rate
        // label and Sorting to the message view if one exists; a payload without # puts the whole
        // string in the message view only.
        if (message.what == 1) {
            String[] split = message.obj.toString().split("#");
            if (split.length > 1) {
                mOptimizeTv.setText(split[1]);
            }
            TextView textView = mTv;
            if (textView == null) {
                return false;
            }
            textView.setText(split[0]);
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // here since it is not overridden.
            return false;
        } else if (message.what != 2) {
            return false;
        } else {
            mBestTv.setVisibility(View.VISIBLE);
            mBestTv.setText(message.obj.toString());
            return false;
        }
    }

    // Ignores callbacks from a dialog that a later show has already replaced.
    private void onDialogClosed(DialogInterface dialogInterface) {
        // A null field also counts, which covers callbacks arriving after dismiss has cleared it.
        if (mProgressDialog == null || mProgressDialog == dialogInterface) {
            ComputeFlags.running = false;
            cancelAnim();
        }
    }

    public static void cancelAnimation(ProgressDialogManager manager) {
        manager.cancelAnim();
    }

    /**
     * Both steps are null-checked and mAnimation is nulled, so repeated calls do nothing more; the
     * next show loads a new animation.
     */
    private void cancelAnim() {
        ImageView imageView = mImageView;
        if (imageView != null) {
            imageView.clearAnimation();
        }
        Animation animation = mAnimation;
        if (animation != null) {
            animation.cancel();
            mAnimation = null;
        }
    }

    // Throttles progress updates to at most one per 32 ms.
    public static void nativeSetProgress(String str) {
        // lastTime starts at 0, so the first call passes; after that, calls 10 ms and 30 ms past
        // an accepted one are dropped and one at 40 ms passes. lastTime advances even when no
        // Handler exists yet.
        if (System.currentTimeMillis() - lastTime > 32) {
            lastTime = System.currentTimeMillis();
            ProgressDialogManager instance = getInstance();
            if (instance.mHandler != null) {
                Message obtain = Message.obtain(instance.mHandler);
                obtain.obj = str;
                obtain.what = 1;
                // Drops any progress message not yet handled, so only the newest update is queued.
                instance.mHandler.removeMessages(1);
                instance.mHandler.sendMessage(obtain);
            }
        }
    }

    /**
     * The dialog is not dismissed here; it stays open showing the stopping text until something
     * else closes it.
     */
    public static void onStopClick(TextView textView, View view) {
        textView.setText(R.string.stoping);
        ComputeFlags.running = false;
        Optimizer.stop();
    }

    /**
     * Unlike nativeSetProgress, this is not throttled and removes no pending message, so every
     * best-rate update is queued in order.
     */
    public static void nativeSetBest(String str) {
        ProgressDialogManager instance = getInstance();
        if (instance.mHandler != null) {
            Message obtain = Message.obtain(instance.mHandler);
            obtain.obj = str;
            obtain.what = 2;
            instance.mHandler.sendMessage(obtain);
        }
    }
}
