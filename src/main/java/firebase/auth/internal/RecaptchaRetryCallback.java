/*
 * Continuation that fetches a new reCAPTCHA token and rerun step when a call fails with an
 * invalid-token error. If the prior task failed with a CodedException whose code ends in
 * INVALID_RECAPTCHA_TOKEN, it asks the token provider for a fresh token for the tenant and chains
 * retryContinuation onto that request. Success and every other failure return the original task
 * unchanged.
 */
package firebase.auth.internal;

import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.internal.firebase_auth_api.zzaas;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;

import app.auth.model2.CodedException;

import com.google.android.gms.common.internal.Preconditions;

public final class RecaptchaRetryCallback implements Continuation {
   public final Continuation retryContinuation;
   public final RecaptchaAction action;
   public final RecaptchaTokenProvider recaptchaClient;
   public final String tenantId;

   public RecaptchaRetryCallback(
       Continuation retryContinuation, RecaptchaAction action, RecaptchaTokenProvider recaptchaClient, String tenantId) {
      this.tenantId = tenantId;
      this.recaptchaClient = recaptchaClient;
      this.action = action;
      this.retryContinuation = retryContinuation;
   }

   @Override
   public final Object then(Task task) throws Exception {
      Task retryTask;
      if (!task.isSuccessful()) {
         Exception exception = task.getException();
         // A failed task without an exception makes checkNotNull throw here.
         Preconditions.checkNotNull(exception);
         SparseArray codeTable = zzaas.zza;
         if (exception instanceof CodedException) {
            CodedException codedException = (CodedException)exception;
            // endsWith accepts any prefix, so a code with extra text before
            // INVALID_RECAPTCHA_TOKEN also triggers the refresh.
            if (codedException.errorCode.endsWith("INVALID_RECAPTCHA_TOKEN")) {
               // Level 4 is Log.INFO, so the message is built only when info logging is enabled
               // for this tag.
               if (Log.isLoggable("RecaptchaCallWrapper", 4)) {
                  Log.i(
                      "RecaptchaCallWrapper",
                      "Invalid token - Refreshing Recaptcha Enterprise config and fetching new token for tenant "
                          .concat(String.valueOf(this.tenantId)));
               }

               // Boolean.TRUE is passed as fetchToken's second argument; retryContinuation runs on
               // the new token task, and its result becomes this callback's result.
               retryTask =
                   this.recaptchaClient.fetchToken(this.tenantId, Boolean.TRUE, this.action).continueWithTask(this.retryContinuation);
               return retryTask;
            }
         }

         // Failures other than an invalid token return the failed task, so the error reaches the
         // caller as it was.
         retryTask = task;
      } else {
         retryTask = task;
      }

      return retryTask;
   }
}
