/*
 * Screen for changing or setting an account password through phone verification. onCreate binds
 * three inputs (phone, code, password) in step with three clear buttons, indexed alike, so
 * position i links an input, its clear button and its ClearInputListener. updateSubmitButton and
 * updateVerifyButton recompute which buttons are clickable from the current text. Tapping get-code
 * validates the phone, starts a 60-second countdown and requests a code. Tapping submit validates
 * every field, shows a loading dialog and sends the hex-encoded password. Both requests run on the
 * io scheduler and deliver their results on the main thread to subscribers built around the
 * presenter.
 */
package app.account.security;

import app.util.DensityUtils;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.AlphaImageView;
import com.pritaria.jalnovia.widget.CountdownTextView;

import java.util.Locale;

import app.base.BaseActivity;

import app.api.ApiClient;

import app.model.CodeRequest;
import app.model.SecurityRequest;

import app.resetpassword.ResetCodeSubscriber;
import app.resetpassword.ResetPasswordPresenter;
import app.resetpassword.ResetPasswordSubscriber;
import app.resetpassword.ResetPasswordView;

import app.excel.ClearButtonFocusListener;
import app.excel.ClearButtonWatcher;
import app.excel.LoadingDialog;
import app.excel.PhoneInputUtils;
import app.excel.ResourceHelper;
import app.excel.AppUtils;


import app.codec.HexUtils;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SecurityActivity extends BaseActivity implements ResetPasswordView, CountdownTextView.CountDownParser, View.OnClickListener {

    /**
     * Read from the launching intent's "type" extra in onCreate, with 1 when the extra is absent;
     * 1 and 2 pick the submit label, and any other value leaves the label empty.
     */
    public int type = 0;
    /**
     * Snapshots of the input texts taken at each button tap; validatePhone checks the phone field,
     * so phone must be assigned before it is called.
     */
    public String phone, verifyCode, password;

    public EditText phoneInput, verifyCodeInput, passwordInput;
    /**
     * Ordered phone, verification code, password; code here reads positions 0 to 2 directly, and
     * clearButtons must keep the same order.
     */
    public EditText[] inputs;
    public AlphaImageView phoneClear, verifyCodeClear, passwordClear, hiddenToggle;
    public AlphaImageView[] clearButtons;
    public CountdownTextView verifyButton;
    public Button submitButton;
    public boolean passwordVisible = false;    // 显示、隐藏密码
    public ResetPasswordPresenter presenter;

    @Override
    public final int getLayoutId() {
        return R.layout.account_security_layout;
    }

    @Override
    public final String getPageTitle() {
        return ResourceHelper.getString2(R.string.setting_password_title);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ResetPasswordPresenter(this, new app.pkginfo.AppUtils());

        LinearLayout rootView = findViewById(R.id.security_root_view);
        ScrollView scrollView = findViewById(R.id.security_scroll_view);

        phoneInput = findViewById(R.id.security_phone);
        phoneClear = findViewById(R.id.security_phone_clear);

        verifyCodeInput = findViewById(R.id.security_verification);
        verifyCodeClear = findViewById(R.id.security_verification_clear);
        verifyButton = findViewById(R.id.security_get_verification);

        passwordInput = findViewById(R.id.security_pwd);
        passwordClear = findViewById(R.id.security_pwd_clear);
        hiddenToggle = findViewById(R.id.security_hidden);

        submitButton = findViewById(R.id.security_submit);
        inputs = new EditText[] {phoneInput, verifyCodeInput, passwordInput};
        clearButtons = new AlphaImageView[]{phoneClear, verifyCodeClear, passwordClear};
        // On Android, setOnClickListener makes a view clickable again, so this false does not
        // survive the listener setup below; updateSubmitButton at the end of onCreate sets the
        // real value.
        submitButton.setClickable(false);

        type = getIntent().getIntExtra("type", 1);

        verifyButton.setCountDownParser(this);
        // The get-code button is made clickable again by its later setOnClickListener;
        // updateSubmitButton calls this method once more after that.
        updateVerifyButton();

        for (int i = 0; i < inputs.length; i++) {
            EditText editText = inputs[i];
            // The tag carries each input's clear button so the watcher setup below can fetch it
            // from the view itself.
            editText.setTag(clearButtons[i]);
            // The phone field gets PhoneInputUtils' own watchers; the code and password fields get
            // a focus listener and a text watcher tied to their clear button.
            if (i == 0) {
                PhoneInputUtils.bindWatchers(editText, new DeadActivityRunnableA(this));
            } else {
                DeadActivityRunnableB callback = new DeadActivityRunnableB(this);
                AlphaImageView clearButton = (AlphaImageView) editText.getTag();
                if (clearButton != null) {
                    editText.setOnFocusChangeListener(new ClearButtonFocusListener(editText, clearButton));
                    editText.addTextChangedListener(new ClearButtonWatcher(clearButton, editText, callback));
                }
            }
        }

        for (int i = 0; i < clearButtons.length; i++) {
            // Index i makes each listener empty inputs[i], the field paired with clearButtons[i].
            clearButtons[i].setOnClickListener(new ClearInputListener(this, i));
        }

        String text = "";
        switch (type) {
            case 1:
                // 修改密码
                text = ResourceHelper.getString2(R.string.update_password_title);
                break;
            case 2:
                // 设置密码
                text = ResourceHelper.getString2(R.string.setting_password_title);
                break;
        }
        submitButton.setText(text);

        hiddenToggle.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
        // Must stay after the setOnClickListener calls: they force both buttons clickable, and
        // this recomputes both states from the current text.
        updateSubmitButton(this);
    }

    /**
     * 刷新获取验证码按钮，所有输入框都有内容时提交按钮才可点击
     */
    public static void updateSubmitButton(SecurityActivity context) {
        context.updateVerifyButton();

        boolean isValid = true;
        for (EditText inputView : context.inputs) {
            if (inputView.getText().length() == 0) isValid = false;
        }

        context.submitButton.setClickable(isValid);
    }

    /**
     * 根据手机号，确定获取验证码按钮的状态
     */
    public final void updateVerifyButton() {
        // Only exactly 13 characters of raw field text count as a ready number; 12 or 14
        // characters both disable the button and switch it to the login_forget_password colour.
        boolean isValid = inputs[0].getText().length() == 13;

        // Even with a valid number, the button stays unclickable while the countdown animator
        // runs, so no second request can start mid-countdown; a null animator counts as not
        // running.
        verifyButton.setClickable(isValid && (verifyButton.animator == null || !verifyButton.animator.isRunning()));
        int textColorRes = isValid ? R.color.colorAccent : R.color.login_forget_password;
        verifyButton.setTextColor(ResourceHelper.getColor2(textColorRes));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.security_hidden:
                // 显示、隐藏密码
                if (passwordVisible) {
                    inputs[2].setTransformationMethod(PasswordTransformationMethod.getInstance());
                    hiddenToggle.setImageResource(R.drawable.account_hidden_password_icon);
                } else {
                    inputs[2].setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    hiddenToggle.setImageResource(R.drawable.account_show_password_icon);
                }

                passwordVisible = !passwordVisible;
                break;
            case R.id.security_get_verification:
                // 获取验证码
                phone = inputs[0].getText().toString();
                if (validatePhone()) {
                    phone = AppUtils.normalizePhone(phone);
                    ResetPasswordPresenter codePresenter = presenter;
                    // Reaches the countdown through the presenter's view, cast back to this
                    // activity type.
                    CountdownTextView countdownView = ((SecurityActivity) codePresenter.view).verifyButton;
                    // The countdown starts at 60 and parse formats each tick. The button is locked
                    // here only when an animator exists, and updateVerifyButton keeps it locked
                    // while that animator runs.
                    countdownView.setCountDownValue(60L);
                    ValueAnimator animator = countdownView.animator;
                    if (animator != null) {
                        animator.start();
                        countdownView.setClickable(false);
                    }
                    CodeRequest codeRequest = new CodeRequest();
                    // Business code 100002 is also the type value sent with the password update.
                    codeRequest.businessCode = 100002;
                    codeRequest.phone = phone;
                    // Network call on the io scheduler; ResetCodeSubscriber receives the result on
                    // the main thread.
                    ApiClient.getApi().sendVerifyCode(codeRequest).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ResetCodeSubscriber(codePresenter));
                }
                break;
            case R.id.security_submit:
                // 提交
                String pwd;
                phone = inputs[0].getText().toString();
                verifyCode = inputs[1].getText().toString();
                password = inputs[2].getText().toString();

                // validatePhone shows its own toast, so a failure only leaves the switch.
                if (!validatePhone()) break;

                int errorRes;
                // Checks run in order: blank code, blank password, then password length, and only
                // the first failure is toasted. For example, code "1234" with password "abc12" (5
                // characters) shows the too-short message.
                if (AppUtils.isBlank(verifyCode)) {
                    DensityUtils.showToast(ResourceHelper.getString2(R.string.login_error_v_code_null));
                } else if (AppUtils.isBlank(pwd = password)) {
                    errorRes = R.string.login_error_pwd_null;
                    DensityUtils.showToast(ResourceHelper.getString2(errorRes));
                } else if (pwd.length() < 6) {
                    errorRes = R.string.login_error_pwd_easy_1;
                    DensityUtils.showToast(ResourceHelper.getString2(errorRes));
                } else {
                    // The number is normalized only after every check has passed, and only the
                    // normalized form is sent.
                    phone = AppUtils.normalizePhone(phone);
                    ResetPasswordPresenter submitPresenter = presenter;
                    SecurityActivity activity = (SecurityActivity) submitPresenter.view;
                    // The loading dialog appears before the request is made;
                    // ResetPasswordSubscriber receives the result on the main thread.
                    LoadingDialog.Holder.instance.show(activity, true);
                    SecurityRequest request = new SecurityRequest();
                    request.phone = phone;
                    request.verifyCode = verifyCode;
                    // The password goes out as HexUtils.encode of the typed text, not as typed.
                    request.password = HexUtils.encode(password);
                    request.type = 100002;
                    ApiClient.getApi().updateSecurity(request).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ResetPasswordSubscriber(submitPresenter));
                }

                break;
        }
    }

    @Override
    public final String parse(CountdownTextView countdownTextView, long time) {
        // The seconds label is formatted with the default locale, even on the final tick, where it
        // is then discarded.
        String defaultText = String.format(Locale.getDefault(), ResourceHelper.getString2(R.string.common_record_second), time);
        // At 0 or below, as when the 60-second countdown ends, the view's resetText() is shown
        // instead of a seconds label.
        return time <= 0 ? countdownTextView.resetText() : defaultText;
    }

    /**
     * Checks the phone field, not the view. On failure it shows one toast, checking blank before
     * bad format, and returns false, so callers only need to stop.
     */
    public final boolean validatePhone() {
        int errorRes;
        if (AppUtils.isBlank(phone)) {
            errorRes = R.string.login_error_phone_null;
        } else if (!PhoneInputUtils.validatePhone(AppUtils.toStringSafe(phone))) {
            errorRes = R.string.login_error_phone_format;
        } else {
            return true;
        }

        DensityUtils.showToast(ResourceHelper.getString2(errorRes));
        return false;
    }
}
