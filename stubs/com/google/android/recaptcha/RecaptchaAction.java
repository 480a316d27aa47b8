// Stand-in for the reCAPTCHA Enterprise library's action (the library is not served): the action a
// token is asked for.
package com.google.android.recaptcha;

public final class RecaptchaAction {
}
