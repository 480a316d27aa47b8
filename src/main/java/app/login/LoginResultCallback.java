/*
 * Handles the reply to an automatic login and reports the outcome to the splash screen. A stream
 * error, a null reply, a code-0 reply or a code-1 reply without data each end in onAutoLoginFailed
 * on the view, which is cast to SplashActivity throughout. A code-1 reply with data does the
 * following in order: it saves the user and sets the token header, warns when the membership or
 * trial ends within seven days, logs analytics and records the sign-in. Any other code does
 * nothing.
 */
package app.login;

import app.util.DensityUtils;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.pritaria.jalnovia.data.AppDatabase;
import com.pritaria.jalnovia.global.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import app.analytics.AnalyticsParams;

import app.dispatch.EventRouter;

import app.api.ApiClient;

import app.auth.AuthUtils;

import app.dialog2.BaseDialog;

import app.excel.ResourceHelper;

import app.data.LoginModel;

import app.model.ApiResponse;
import app.model.UserInfo;

import com.google.firebase.Timestamp;

import ui.splash.SplashActivity;


import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

/**
 * 登录回调
 */
public final class LoginResultCallback implements Observer<Object> {
    public final LoginContext loginContext;
    public final LoginModel loginModel;

    public LoginResultCallback(LoginContext loginContext, LoginModel loginModel) {
        this.loginContext = loginContext;
        this.loginModel = loginModel;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable throwable) {
        ((SplashActivity) this.loginContext.view).onAutoLoginFailed(0, "网络错误");
    }

    @Override
    public final void onNext(Object data) {
        ApiResponse<UserInfo> model = (ApiResponse<UserInfo>) data;
        if (model==null){
            ((SplashActivity) this.loginContext.view).onAutoLoginFailed(0, "网络错误");
            return;
        }
        switch (model.code) {
            case 0:
                // A positive errorCode is reported in preference to code, which is 0 in this
                // branch.
                if (model.errorCode>0){
                    ((SplashActivity) this.loginContext.view).onAutoLoginFailed(model.errorCode, model.msg);
                }else {
                    ((SplashActivity) this.loginContext.view).onAutoLoginFailed(model.code, model.msg);
                }
                break;
            case 1:
                if (model.data != null) {
                    //持久化数据，写入数据库
                    UserInfo userInfo = model.data;
                    AppDatabase.companion.getInstance().userDao().insert(userInfo);
                    Map<String, Object> userData = AuthUtils.cache;
                    //保存token
                    String appToken = userInfo.getAppToken();
                    // The token goes into the header map held by ApiClient's headerInterceptor,
                    // under the key "token".
                    ApiClient.headerInterceptor.headers.put("token", appToken);

                    SplashActivity activity = (SplashActivity) loginContext.view;
                    Timestamp timeLine = (Timestamp) AuthUtils.cache.get("timeLine");
                    // This is the number of seconds left until the cached timeLine. With no
                    // timeLine the start is 0, so the result is minus the current epoch seconds
                    // and falls in the under-one-day case. With timeLine two days ahead, seconds
                    // is about 172800, which is past 86400 and under 259200, so the three-day
                    // message is used.
                    long seconds = (timeLine != null ? timeLine.getSeconds() : 0L) - System.currentTimeMillis() / 1000L;
                    // The name is the trial-period string when the cached type equals the trial
                    // string. It is the member string otherwise, including when type is absent,
                    // since equals on null is false.
                    int resId = !ResourceHelper.getString2(R.string.trial).equals((String) AuthUtils.cache.get("type"))
                            ? R.string.member : R.string.trial_period;
                    String name = ResourceHelper.getString2(resId);
                    String content = null;
                    // The bounds are one, three and seven days in seconds; seven days or more
                    // leaves content null.
                    if (seconds < 24 * 3600) {
                        content = ResourceHelper.getFormattedString(R.string.less_than_one_day, name);
                    } else if (seconds < 3 * 24 * 3600) {
                        content = ResourceHelper.getFormattedString(R.string.less_than_3_day, name);
                    } else if (seconds < 7 * 24 * 3600) {
                        content = ResourceHelper.getFormattedString(R.string.less_than_7, name);
                    }

                    // A warning is shown in a dialog that touches outside do not dismiss, and its
                    // button goes to EventRouter with 18. With no warning, the activity sets
                    // userType to a and moves on at once.
                    if (!TextUtils.isEmpty(content)) {
                        EventRouter clickListener =
                                new EventRouter(activity, 18);
                        BaseDialog builder = new BaseDialog(activity);
                        builder.inflateViews();
                        builder.setTitleHtml(ResourceHelper.getString2(R.string.warm_prompt));
                        builder.setMessageHtml(content);
                        builder.disableCancel();
                        Dialog dialog = builder.dialog;
                        dialog.setCanceledOnTouchOutside(false);
                        builder.setPositiveButton(ResourceHelper.getString2(R.string.already_know), clickListener);
                        builder.show();
                    } else {
                        activity.userType = "a";
                        activity.navigateNext();
                    }

                    //统计登录事件
                    Context context = activity.getApplicationContext();
                    Map<String, String> transform = AnalyticsParams.of("login", "autoLogin_success");
                    // An empty parameter map sends the bare login event instead of one with
                    // parameters.
                    if (!transform.isEmpty()) {
                        MobclickAgent.onEvent(context, "login", transform);
                    } else {
                        MobclickAgent.onEvent(context, "login");
                    }

                    // An errorCode of 1 on a successful reply carries a message that is shown as a
                    // toast.
                    if (model.errorCode == 1) {
                        DensityUtils.showToast(model.msg);
                    }
                    MobclickAgent.onProfileSignIn(userInfo.getMobile());
                } else {
                    ((SplashActivity) this.loginContext.view).onAutoLoginFailed(0, "网络错误");
                }
                break;
            default:
                break;
        }
    }
}
