/*
 * Asynchronous token source: fetchToken returns a Task of TokenResult, and one callback can be
 * registered.
 */
package app.recaptcha;

import com.google.android.gms.tasks.Task;

import appcheck.token.TokenResult;

public interface RecaptchaClient {
    Task<TokenResult> fetchToken(boolean forceRefresh);
    void setCallback(RecaptchaCallback callback);
}
