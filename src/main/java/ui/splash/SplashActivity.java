/*
 * Splash screen that first asks for privacy consent, or, once PRIVACY_AGREE is stored, starts
 * auto-login and a two-second timer at the same time. Both of these report to navigateNext, which
 * leaves the screen only on its second call. On the first start it opens GuideActivity; after that
 * it chooses a screen by userType. onAutoLoginFailed is the failure path from the login presenter:
 * it may show a toast, reports to navigateNext and logs an analytics event.
 */
package ui.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.activity.OooOO0O_2;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.analytics.AnalyticsParams;
import app.auth.AuthUtils;
import app.base.BaseActivity;
import app.callbacks.SplashActions;
import app.data.LoginModel;
import app.dialog2.BaseDialog;
import app.dispatch.EventRouter;
import app.display.AppSettings;
import app.excel.AgreementSpan;
import app.excel.PrefsHelper;
import app.excel.PrivacyLinkSpan;
import app.excel.ResourceHelper;
import app.login.LoginContext;
import app.login.LoginResultCallback;
import app.login.LoginView;
import app.stubs.ArcStub10;
import app.stubs.ArcStub12;
import app.jalnovia.guide.GuideActivity;
import app.time.ApiExceptions;
import app.ui2.ActionHandler;
import app.util.DensityUtils;

import com.pritaria.jalnovia.app.MyApp;
import com.pritaria.jalnovia.global.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import kotlin.text.StringsKt;

public class SplashActivity extends BaseActivity implements LoginView {
    /**
     * Set true in onCreate; being static, it stays set for the life of the process.
     */
    public static boolean appStarted;
    public LoginContext presenter;
    /**
     * False until navigateNext is first called, so it acts as a one-step counter for the two
     * reporters.
     */
    public boolean resumed;
    /**
     * Chooses the next screen in navigateNext: "a" opens ArcStub12, "c" opens nothing, and any
     * other value opens ArcStub10.
     */
    public String userType = "a";

    @Override
    public final int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public final String getPageTitle() {
        return null;
    }

    /**
     * Only codes 1 and 3 show the message; code 0, which init passes when consent is missing,
     * shows nothing.
     */
    public final void onAutoLoginFailed(int i, String str) {
        if (i == 3) {
            DensityUtils.showToast(str);
        }
        if (i == 1) {
            DensityUtils.showToast(str);
        }
        Map<String, Object> map = AuthUtils.cache;
        navigateNext();
        Context applicationContext = getApplicationContext();
        HashMap<String, String> params = AnalyticsParams.of("login", "autoLogin_fail");
        // An empty parameter map sends the event without attributes; otherwise the attributes are
        // attached.
        if (params.isEmpty()) {
            MobclickAgent.onEvent(applicationContext, "login");
        } else {
            MobclickAgent.onEvent(applicationContext, "login", params);
        }
    }

    // Leaves the splash only on the second call: the delayed task and the login result both report in.
    public final void navigateNext() {
        if (this.resumed) {
            // The flag defaults to true, so the guide shows once; it is written false before the
            // guide starts, so later launches skip it.
            if (AppSettings.getInstance().prefs.getBoolean("isFirstStart14", true)) {
                AppSettings.getInstance().putBoolean("isFirstStart14", false);
                String type = this.userType;
                int index = GuideActivity.DEFAULT_INDEX;
                Intent intent = new Intent(this, GuideActivity.class);
                // The guide receives userType under the extra key "a".
                intent.putExtra("a", type);
                startActivity(intent);
            } else if ("a".equals(this.userType)) {
                startActivity(new Intent(this, (Class<?>) ArcStub12.class));
            } else if (!"c".equals(this.userType)) {
                startActivity(new Intent(this, (Class<?>) ArcStub10.class));
            }
            // Every branch of the second call ends here, so the splash closes even when userType
            // is "c" and no screen was started.
            finish();
            return;
        }
        // The first report only records that it arrived.
        this.resumed = true;
    }

    public final void init() {
        // A Handler built with no arguments uses the current thread's looper, here the main
        // thread; the task fires after 2000 ms.
        new Handler().postDelayed(new OooOO0O_2(this, 9), 2000L);
        LoginContext loginPresenter = this.presenter;
        // When consent is missing, the view, which is this activity, is told that login failed
        // with code 0, which skips the toast but still counts toward navigateNext.
        if (!PrefsHelper.readBoolean("PRIVACY_AGREE", false)) {
            ((SplashActivity) loginPresenter.view).onAutoLoginFailed(0, "\u7f51\u7edc\u9519\u8bef");
        } else {
            LoginModel model = new LoginModel();
            ActionHandler mapper = new ActionHandler(loginPresenter, 11);
            // The login mapping runs on the io scheduler, and LoginResultCallback receives its
            // result on the main thread.
            Observable.just(model).subscribeOn(Schedulers.io()).flatMap((Function) mapper)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new LoginResultCallback(loginPresenter, model));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The presenter must exist before init runs, because init reads it.
        this.presenter = new LoginContext(new ApiExceptions(), this);
        appStarted = true;
        if (PrefsHelper.readBoolean("PRIVACY_AGREE", false)) {
            init();
        } else {
            SplashActions splashActions = new SplashActions(this, 1);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(ResourceHelper.getString2(R.string.splash_des1));
            spannableStringBuilder.append("\n");
            spannableStringBuilder.append("\n");
            spannableStringBuilder.append(ResourceHelper.getString2(R.string.splash_des2));
            spannableStringBuilder.append("\n");
            spannableStringBuilder.append("\n");
            spannableStringBuilder.append(ResourceHelper.getString2(R.string.splash_des3));
            String agreeText = ResourceHelper.getString2(R.string.agree_des);
            String privacyText = ResourceHelper.getString2(R.string.privacy_des);
            // Both searches find the first match from index 0, case-sensitively; the combined text
            // must contain both phrases, because indexOf returns -1 otherwise and setSpan rejects
            // a negative start.
            int agreeStart = StringsKt.indexOf(spannableStringBuilder, agreeText, 0, false);
            int privacyStart = StringsKt.indexOf(spannableStringBuilder, privacyText, 0, false);
            // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE. If the agreement text is found at 120
            // and is 6 characters long, its span covers 120 to 126.
            spannableStringBuilder.setSpan(new AgreementSpan(this), agreeStart, agreeText.length() + agreeStart, 17);
            spannableStringBuilder.setSpan(new PrivacyLinkSpan(this), privacyStart, privacyText.length() + privacyStart, 17);
            TextView textView = new TextView(this);
            // LinkMovementMethod is needed for taps to reach the clickable spans.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(spannableStringBuilder);
            int dimensionPixelSize = MyApp.instance.getResources().getDimensionPixelSize(R.dimen.horizontal_margin);
            textView.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
            // Unit 1 is TypedValue.COMPLEX_UNIT_SP, so the text is 14sp.
            textView.setTextSize(1, 14.0f);
            textView.setTextColor(ResourceHelper.getColor2(R.color.common_color_353543));
            BaseDialog baseDialog = new BaseDialog(this);
            baseDialog.inflateViews();
            baseDialog.setTitleHtml(ResourceHelper.getString2(R.string.agree_and_privacy));
            baseDialog.setCustomView(textView);
            // Both buttons route through the same SplashActions, with action codes 20 and 16.
            baseDialog.setNegativeButton(ResourceHelper.getString2(R.string.not_agree), new EventRouter(splashActions, 20));
            baseDialog.setPositiveButtonWithCallback(ResourceHelper.getString2(R.string.agree_yse), new ActionHandler(splashActions, 16));
            // With cancel disabled and outside touches ignored, the dialog can close only through
            // its two buttons.
            baseDialog.disableCancel();
            baseDialog.dialog.setCanceledOnTouchOutside(false);
            baseDialog.show();
        }
    }
}
