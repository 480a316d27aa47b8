// Stand-in for a library-internal Play Integrity helper (not in this tree): its producer project; the reCAPTCHA
// fallback, which this host cannot show, fails the pending token.
package firebase.auth.internal;

import android.app.Activity;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;

public class IntegrityHelper {
    public static final IntegrityHelper DEFAULT = new IntegrityHelper();

    // The Play Integrity producer project, once the config lookup has answered.
    public String projectNumber;

    public static void startRecaptchaFallback(FirebaseAuth auth, ProcessDeathHelper helper, Activity activity,
                                              TaskCompletionSource source) {
        source.trySetException(new IllegalStateException("reCAPTCHA verification is not available"));
    }
}
