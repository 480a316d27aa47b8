/*
 * Serves two roles over five untyped fields. With kind 2, toString prints them as a remote event:
 * snapshot version, target changes, target mismatches, document updates and resolved limbo
 * documents. As a completion listener, it reads a Play Integrity token task. It then either
 * completes a TaskCompletionSource with the token or falls back to reCAPTCHA through
 * IntegrityHelper. Each role casts the fields to its own types, so the constructor arguments must
 * match the role in use.
 */
package firebase.auth.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.integrity.IntegrityTokenResponse;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Map;
import java.util.Set;

import app.text.CommonUtils;

import model.VersionInfo;

public final class IntegrityCompleteListener implements OnCompleteListener {
    // Selects which role this instance plays; kind 2 holds the parts of a remote event.
    public final int kind;
    /**
     * onComplete casts these fields to IntegrityHelper, TaskCompletionSource, FirebaseAuth,
     * ProcessDeathHelper and Activity, while toString with kind 2 casts them to VersionInfo, three
     * Maps and a Set.
     */
    public final Object helper;
    public final Object taskSource;
    public final Object auth;
    public final Object recaptchaClient;
    public final Object activity;

    public IntegrityCompleteListener(Object helper, Object taskSource, Object auth, Object recaptchaClient, Object activity, int kind) {
        this.kind = kind;
        this.helper = helper;
        this.taskSource = taskSource;
        this.auth = auth;
        this.recaptchaClient = recaptchaClient;
        this.activity = activity;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 2:
                VersionInfo snapshotVersion = (VersionInfo) this.helper;
                Map targetChanges = (Map) this.taskSource;
                Map targetMismatches = (Map) this.auth;
                Map documentUpdates = (Map) this.recaptchaClient;
                Set resolvedLimboDocuments = (Set) this.activity;
                StringBuilder sb = CommonUtils.newBuilder("RemoteEvent{snapshotVersion=");
                sb.append(snapshotVersion);
                sb.append(", targetChanges=");
                sb.append(targetChanges);
                sb.append(", targetMismatches=");
                sb.append(targetMismatches);
                sb.append(", documentUpdates=");
                sb.append(documentUpdates);
                sb.append(", resolvedLimboDocuments=");
                sb.append(resolvedLimboDocuments);
                sb.append('}');
                return sb.toString();
        }
        // Any kind other than 2 falls back to the default Object identity string.
        return super.toString();
    }

    /**
     * Runs whatever the kind, so fields of the wrong type throw ClassCastException at the casts
     * below.
     */
    @Override
    public final void onComplete(Task task) {
        IntegrityHelper integrityHelper = (IntegrityHelper) this.helper;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.taskSource;
        FirebaseAuth firebaseAuth = (FirebaseAuth) this.auth;
        ProcessDeathHelper processDeathHelper = (ProcessDeathHelper) this.recaptchaClient;
        Activity activity = (Activity) this.activity;
        // Dereferences the helper, so a null helper throws NullPointerException here even though
        // only a static method of IntegrityHelper is called below.
        integrityHelper.getClass();
        // Three cases fall back to reCAPTCHA: the task failed, it succeeded with a null response,
        // or the token string is null or empty (TextUtils.isEmpty covers both).
        if (!task.isSuccessful() || task.getResult() == null || TextUtils.isEmpty(((IntegrityTokenResponse) task.getResult()).token())) {
            StringBuilder sb = new StringBuilder("Play Integrity Token fetch failed, falling back to Recaptcha");
            // The exception message is appended straight after the fixed text with no separator; a
            // null exception appends an empty string.
            sb.append(task.getException() == null ? "" : task.getException().getMessage());
            Log.e("o00OOO0", sb.toString());
            // The fallback receives the same completion source, and the return stops the success
            // line below from also setting a result.
            IntegrityHelper.startRecaptchaFallback(firebaseAuth, processDeathHelper, activity, taskCompletionSource);
            return;
        }
        // On success, completes with a KeyValuePair whose first part is null and whose second part
        // is the integrity token.
        taskCompletionSource.setResult(new KeyValuePair((String) null, ((IntegrityTokenResponse) task.getResult()).token()));
    }
}
