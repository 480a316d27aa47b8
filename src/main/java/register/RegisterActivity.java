/*
 * Runs the sign-up screen. onCreate binds the views, builds a tappable agreement and privacy line,
 * and wires text watchers so that every edit re-runs onInputChanged, which enables or disables the
 * verification-code and register buttons. onClick dispatches on the view id. Asking for a code
 * starts a 60-second countdown on the CountdownTextView and posts a CodeRequest. Registering
 * validates the inputs, shows a loading dialog and posts a LoginRequest2. Both requests go through
 * ApiClient on an io thread, with results delivered on the main thread to subscribers that hold
 * the presenter, whose view field points back to this activity.
 */
package register;

import app.util.DensityUtils;
import app.codec.HexUtils;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.AlphaImageView;
import com.pritaria.jalnovia.widget.AlphaTextView;
import com.pritaria.jalnovia.widget.CountdownTextView;

import java.util.Locale;
import java.util.regex.Pattern;

import print.ViewClickListener;

import app.click.ClickHandler;

import app.base.BaseActivity;

import app.model.LoginRequest2;
import app.model.CodeRequest;

import app.register.RegisterView;
import app.register.SendCodeSubscriber;
import app.register.RegisterSubscriber;
import app.register.RegisterPresenter;

import app.excel.LoadingDialog;
import app.excel.ResourceHelper;
import app.excel.PrefsHelper;
import app.excel.ClearButtonFocusListener;
import app.excel.AppUtils;
import app.excel.ClearButtonWatcher;
import app.excel.PhoneInputUtils;
import app.excel.PrivacySpan;
import app.excel.AgreementSpan2;

import app.time.ApiExceptions;


import app.api.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import app.auth2.LoginActivity;

public class RegisterActivity extends BaseActivity implements RegisterView, CountdownTextView.CountDownParser, View.OnClickListener {
    public EditText phoneEdit;
    public AlphaImageView phoneClear;
    public AlphaImageView passwordClear;
    public AlphaImageView codeClear;
    public EditText codeEdit;
    public CountdownTextView verificationView;
    public EditText passwordEdit;
    public Button registerButton;
    public AlphaImageView passwordToggle;
    public AlphaTextView authorizationText;
    /**
     * Fixed order is phone, code, password. onClick and onInputChanged read these by index 0, 1
     * and 2, so reordering the array breaks both.
     */
    public EditText[] inputs;
    public AlphaTextView loginSwitcher;
    /**
     * Parallel to inputs: onCreate sets clearButtons[i] as the tag of inputs[i], so both arrays
     * must keep the same order and length.
     */
    public AlphaImageView[] clearButtons;
    public RegisterPresenter presenter;
    public EditText referencePhoneEdit;
    public AlphaImageView referencePhoneClear;
    /**
     * Tracks whether the password shows as plain text. It starts false, matching a hidden field,
     * and flips on each tap of passwordToggle.
     */
    public boolean passwordVisible = false;

    @Override
    public final int getLayoutId() {
        return R.layout.register_layout;
    }

    @Override
    public final String getPageTitle() {
        return ResourceHelper.getString2(R.string.register_title);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The presenter keeps this activity as its view, and onClick later reads it back from
        // presenter.view with a cast.
        this.presenter = new RegisterPresenter(this, new ApiExceptions());
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.register_root_view);
        ScrollView scrollView = (ScrollView) findViewById(R.id.register_scroll_view);
        this.phoneEdit = (EditText) findViewById(R.id.register_phone);
        this.referencePhoneEdit = (EditText) findViewById(R.id.reference_phone);
        this.referencePhoneClear = (AlphaImageView) findViewById(R.id.reference_phone_clear);
        this.phoneClear = (AlphaImageView) findViewById(R.id.register_phone_clear);
        this.codeEdit = (EditText) findViewById(R.id.register_code);
        this.codeClear = (AlphaImageView) findViewById(R.id.register_code_clear);
        this.verificationView = (CountdownTextView) findViewById(R.id.register_get_verification);
        this.passwordEdit = (EditText) findViewById(R.id.register_password);
        this.passwordClear = (AlphaImageView) findViewById(R.id.register_password_clear);
        this.passwordToggle = (AlphaImageView) findViewById(R.id.security_hidden);
        this.registerButton = (Button) findViewById(R.id.register_btn);
        this.authorizationText = (AlphaTextView) findViewById(R.id.register_authorization);
        this.loginSwitcher = (AlphaTextView) findViewById(R.id.login_switcher);
        this.inputs = new EditText[]{this.phoneEdit, this.codeEdit, this.passwordEdit};
        this.clearButtons = new AlphaImageView[]{this.phoneClear, this.codeClear, this.passwordClear};
        this.referencePhoneEdit.setTag(this.referencePhoneClear);
        TextView textView = (TextView) findViewById(R.id.privacy_and_agree);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Only the login_des text is in the builder, so both span phrases must appear inside it
        // for the indexOf lookups below to find them.
        spannableStringBuilder.append(ResourceHelper.getString2(R.string.login_des));
        String string2 = ResourceHelper.getString2(R.string.agree_des);
        String string22 = ResourceHelper.getString2(R.string.privacy_des);
        // Locate the agreement and privacy phrases inside the description text
        int indexOf$default = spannableStringBuilder.toString().indexOf(string2);
        int length = string2.length() + indexOf$default;
        int indexOf$default2 = spannableStringBuilder.toString().indexOf(string22);
        int length2 = string22.length() + indexOf$default2;
        // Each span runs from the phrase start to start plus its length. For example, a
        // 5-character agreement phrase found at index 10 covers 10 to 15.
        spannableStringBuilder.setSpan(new AgreementSpan2(textView), indexOf$default, length, 17);
        spannableStringBuilder.setSpan(new PrivacySpan(textView), indexOf$default2, length2, 17);
        // LinkMovementMethod is what makes the click spans respond to taps on this TextView.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableStringBuilder);
        // Starts unclickable, and the onInputChanged call at the end of onCreate sets the real
        // state.
        this.registerButton.setClickable(false);
        this.authorizationText.setText(Html.fromHtml(ResourceHelper.getString2(R.string.register_authorization)));
        this.loginSwitcher.setText(Html.fromHtml(ResourceHelper.getString2(R.string.login_switcher)));
        // Set before any countdown starts, so that every tick's label is produced by parse.
        this.verificationView.setCountDownParser(this);
        updateCodeButton();
        int i = 0;
        while (true) {
            EditText[] editTextArr = this.inputs;
            if (i >= editTextArr.length) {
                break;
            }
            AlphaImageView[] alphaImageViewArr = this.clearButtons;
            // The tag must be set before the getTag call a few lines down, which reads it back to
            // find the matching clear button.
            editTextArr[i].setTag(alphaImageViewArr[i]);
            EditText[] editTextArr2 = this.inputs;
            // Only the phone field goes through PhoneInputUtils.bindWatchers. The code and
            // password fields get a ClearButtonFocusListener and a ClearButtonWatcher instead, and
            // both routes call back into onInputChanged.
            if (i == 0) {
                PhoneInputUtils.bindWatchers(editTextArr2[0], new RegisterCheckTask(this));
            } else {
                EditText editText = editTextArr2[i];
                RegisterCheckTask2 checkTask = new RegisterCheckTask2(this);
                // The clear button is attached to the input as its tag
                AlphaImageView clearButton = (AlphaImageView) editText.getTag();
                if (clearButton != null) {
                    editText.setOnFocusChangeListener(new ClearButtonFocusListener(editText, clearButton));
                    editText.addTextChangedListener(new ClearButtonWatcher(clearButton, editText, checkTask));
                }
            }
            i++;
        }
        int i2 = 0;
        while (true) {
            AlphaImageView[] alphaImageViewArr2 = this.clearButtons;
            if (i2 >= alphaImageViewArr2.length) {
                break;
            }
            // Each ClickHandler gets the button's index i2, which matches the position of its
            // field in inputs.
            alphaImageViewArr2[i2].setOnClickListener(new ClickHandler(i2, 2, this));
            i2++;
        }
        this.registerButton.setOnClickListener(this);
        this.verificationView.setOnClickListener(this);
        this.authorizationText.setOnClickListener(this);
        this.loginSwitcher.setOnClickListener(this);
        this.passwordToggle.setOnClickListener(this);
        // Applies the initial button states before any typing, because the watchers fire only on
        // changes.
        onInputChanged(this);
        this.referencePhoneClear.setOnClickListener(new ViewClickListener(this, 16));
        // The reference field is watched with a null callback, so editing it never changes the
        // button states.
        PhoneInputUtils.bindWatchers(this.referencePhoneEdit, null);
    }

    /**
     * Enables the code button, and colours it with the accent, only for a 13-character phone
     * entry. A 12-character entry leaves it unclickable in the login_forget_password colour.
     */
    public final void updateCodeButton() {
        // A formatted phone number has 13 characters
        boolean z = this.inputs[0].getText().length() == 13;
        this.verificationView.setClickable(z);
        // A running countdown keeps the button unclickable until it ends.
        if (this.verificationView.animator != null && this.verificationView.animator.isRunning()) this.verificationView.setClickable(false);
        this.verificationView.setTextColor(ResourceHelper.getColor2(z ? R.color.colorAccent : R.color.login_forget_password));
    }

    @Override
    public final String parse(CountdownTextView countdownTextView, long j) {
        String format = String.format(Locale.getDefault(), ResourceHelper.getString2(R.string.common_record_second), Long.valueOf(j));
        return j <= 0 ? countdownTextView.resetText() : format;
    }

    /**
     * Runs after every watched edit. The register button becomes clickable only when phone, code
     * and password are all non-empty, and the reference field is ignored. For example, with phone
     * and password filled but the code empty, the button stays unclickable.
     */
    public static void onInputChanged(RegisterActivity registerActivity) {
        registerActivity.updateCodeButton();
        boolean z = true;
        for (EditText editText : registerActivity.inputs) {
            if (editText.getText().length() == 0) {
                z = false;
            }
        }
        registerActivity.registerButton.setClickable(z);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.register_btn) {
            String phone = String.valueOf(this.inputs[0].getText());
            String code = String.valueOf(this.inputs[1].getText());
            String password = String.valueOf(this.inputs[2].getText());
            String reference = String.valueOf(this.referencePhoneEdit.getText());
            // The reference phone is optional, but must be valid when given
            boolean z = AppUtils.isBlank(reference) || PhoneInputUtils.validatePhone(reference);
            if (!z) {
                DensityUtils.showToast(R.string.login_error_phone_format);
            } else if (PhoneInputUtils.validatePhone(phone)) {
                // Each check that fails shows its own toast and clears z, so the later checks and
                // the request are skipped.
                if (AppUtils.isBlank(code)) {
                    String string2 = ResourceHelper.getString2(R.string.login_error_v_code_null);
                    DensityUtils.showToast(string2);
                    z = false;
                }
                if (z) {
                    if (AppUtils.isBlank(password)) {
                        String string22 = ResourceHelper.getString2(R.string.login_error_pwd_null);
                        DensityUtils.showToast(string22);
                        z = false;
                    } else if (password.length() < 6 || !Pattern.compile("^(?=.*?[A-Z,a-z])(?=.*?[0-9])[a-zA-Z0-9]{6,20}$").matcher(password).matches()) {
                        String string23 = ResourceHelper.getString2(R.string.login_error_pwd_easy_1);
                        DensityUtils.showToast(string23);
                        z = false;
                    }
                    if (z) {
                        // Both numbers are normalized before sending, and a blank reference goes
                        // through normalizePhone as well.
                        String normalizePhone = AppUtils.normalizePhone(phone);
                        String normalizePhone2 = AppUtils.normalizePhone(reference);
                        RegisterPresenter registerPresenter = this.presenter;
                        RegisterActivity registerActivity = (RegisterActivity) registerPresenter.view;
                        // The loading dialog opens before the request. RegisterSubscriber receives
                        // the presenter so that it can handle the reply.
                        LoadingDialog.Holder.instance.show(registerActivity, true);
                        LoginRequest2 loginRequest2 = new LoginRequest2();
                        loginRequest2.verifyCode = code;
                        loginRequest2.phone = normalizePhone;
                        // The password is sent only after passing through HexUtils.encode, not as
                        // typed.
                        loginRequest2.password = HexUtils.encode(password);
                        loginRequest2.reference = normalizePhone2;
                        ApiClient.getApi().register(loginRequest2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RegisterSubscriber(registerPresenter));
                        // The normalized phone is written under "isLogin" right after subscribing,
                        // before the register reply arrives.
                        PrefsHelper.preferences.edit().putString("isLogin", normalizePhone).apply();
                    }
                }
            }
        }
        // These are separate ifs rather than else-ifs, but a view has a single id, so only one
        // branch matches a given click.
        if (id == R.id.register_get_verification) {
            String obj = this.inputs[0].getText().toString();
            getApplicationContext();
            if (PhoneInputUtils.validatePhone(obj)) {
                String normalizePhone3 = AppUtils.normalizePhone(obj);
                RegisterPresenter registerPresenter2 = this.presenter;
                CountdownTextView countdownTextView = ((RegisterActivity) registerPresenter2.view).verificationView;
                // The countdown starts before the request is sent, so the button locks at once.
                // updateCodeButton keeps it locked while the animator is running.
                countdownTextView.setCountDownValue(60L);
                ValueAnimator valueAnimator = countdownTextView.animator;
                if (valueAnimator != null) {
                    valueAnimator.start();
                    countdownTextView.setClickable(false);
                }
                CodeRequest codeRequest = new CodeRequest();
                codeRequest.businessCode = 100000;
                codeRequest.phone = normalizePhone3;
                ApiClient.getApi().sendVerifyCode(codeRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SendCodeSubscriber(registerPresenter2));
            }
        }
        if (id == R.id.login_switcher) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            // finish closes the sign-up screen, so pressing back from login does not return here.
            finish();
        }
        if (id == R.id.security_hidden) {
            // Hidden text switches to plain text with the show icon, and visible text switches
            // back to masked text with the hidden icon. The flag flips after either branch.
            if (this.passwordVisible) {
                this.inputs[2].setTransformationMethod(PasswordTransformationMethod.getInstance());
                this.passwordToggle.setImageResource(R.drawable.account_hidden_password_icon);
            } else {
                this.inputs[2].setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                this.passwordToggle.setImageResource(R.drawable.account_show_password_icon);
            }
            this.passwordVisible = !this.passwordVisible;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
