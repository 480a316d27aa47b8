/*
 * Shows one shared loading dialog with a spinning icon, rebuilt in code on each show call; the
 * Holder class supplies the single instance. show tears down any previous dialog, builds a new one
 * and attaches LoadingDismissListener, which stops the animation. The handler made on first show
 * routes messages through MessageUpdater in its LoadingDialog mode to update messageView. dismiss
 * closes the dialog if it is showing and drops the reference.
 */
package app.excel;

import app.util.DensityUtils;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritaria.jalnovia.global.R;


public final class LoadingDialog {

    public Dialog dialog;
    public ImageView iconView;
    public TextView messageView;
    public Handler handler;

    public Animation rotateAnimation;

    // 单例持有者
    public static final class Holder {

        /**
         * Created when Holder is first accessed, through class initialization, which also makes
         * creation thread-safe.
         */
        public static final LoadingDialog instance = new LoadingDialog();
    }


    public final void dismiss() {
        try {
            Dialog dialog2 = dialog;
            // A dialog that exists but is not showing is neither dismissed nor cleared.
            if (dialog2 != null && dialog2.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (RuntimeException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * z2 decides whether the back key can cancel the dialog; outside touches never do.
     */
    public final void show(Context context, boolean z2) {
        String str = null;
        try {
            // 预先实例化组件
            if (handler == null) {
                // Created once and bound to the looper of the thread that first calls show, so
                // message updates run on that thread.
                handler = new Handler(new MessageUpdater(this, 1));
            }
            // 移除之前的控件
            if (dialog != null) {
                // Detaching the old listener first keeps a late dismiss callback from the old
                // dialog, which Android delivers through a message, from clearing the icon and
                // animation fields the new dialog is about to set.
                dialog.setOnDismissListener(null);
            }
            dismiss();
            SystemClock.sleep(25L);
            //--- 构建容器
            dialog = new Dialog(context, R.style.CommonProgressDialogTheme);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(z2);

            LinearLayout containerLayout = new LinearLayout(context);
            containerLayout.setOrientation(LinearLayout.VERTICAL);
            containerLayout.setGravity(Gravity.CENTER);
            containerLayout.setBackgroundResource(R.drawable.progress_bg);
            int loadingBgPadding = DensityUtils.dp2px(13);
            containerLayout.setPadding(loadingBgPadding, loadingBgPadding, loadingBgPadding, loadingBgPadding);
            containerLayout.setLayoutParams(
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            //--- 构建容器

            //--- 构建圆圈装载容器
            FrameLayout iconContainerLayout = new FrameLayout(context);
            // The icon sits in a fixed 52 dp square, while the container wraps around it with 13
            // dp padding.
            int iconSize = DensityUtils.dp2px(52);
            iconContainerLayout.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
            containerLayout.addView(iconContainerLayout);
            // 创建动画图标
            iconView = new ImageView(context);
            iconView.setImageResource(R.drawable.jiazai_icon_circle_big);
            iconContainerLayout.addView(iconView);
            //--- 构建圆圈装载容器

            //--- 旋转动画
            rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            // A linear interpolator keeps the rotation at constant speed instead of easing on each
            // turn.
            rotateAnimation.setInterpolator(linearInterpolator);
            iconView.startAnimation(rotateAnimation);
            //--- 旋转动画

            //--- 信息
            if (AppUtils.isNotBlank(str)) {
                int messagePadding = DensityUtils.dp2px(28);
                containerLayout.setPadding(messagePadding, loadingBgPadding, messagePadding, loadingBgPadding);
                messageView = new TextView(context);
                messageView.setTextSize(14.0f);
                str = AppUtils.trimNonEmpty(str);
                messageView.setText(str);
                messageView.setPadding(0, DensityUtils.dp2px(10), 0, 0);
                messageView.setGravity(Gravity.CENTER);
                messageView.setTextColor(ResourceHelper.getColor2(R.color.colorAccent));
                containerLayout.addView(messageView,
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            //--- 信息

            dialog.setContentView(containerLayout);
            // 取消显示的监听器
            dialog.setOnDismissListener(new LoadingDismissListener(this));
            dialog.setOnCancelListener(new CancelAnimationListener(this));
            // Any RuntimeException while building or showing is caught, so show never throws to
            // its caller.
            dialog.show();
        } catch (RuntimeException e) {
            Log.getStackTraceString(e);
        }
    }
}
