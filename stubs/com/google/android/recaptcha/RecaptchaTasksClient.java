// Stand-in for the reCAPTCHA Enterprise library's client (the library is not served): it runs an action
// and yields its token. Nothing here makes one: the Firebase Auth stand-in's backend serves no site key.
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;

public interface RecaptchaTasksClient {
    Task<String> executeTask(RecaptchaAction action);
}
