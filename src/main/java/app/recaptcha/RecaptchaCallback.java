/*
 * Callback interface that receives a DefaultAppCheckToken when a result arrives.
 */
package app.recaptcha;

import appcheck.internal.DefaultAppCheckToken;

public interface RecaptchaCallback {
    void onResult(DefaultAppCheckToken token);
}
