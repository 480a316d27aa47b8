// Stand-in for FirebaseUI's phone-number verification fragment, whose "resend code" button is
// ClickDispatcher kind 16: the fields that handler reads, and a verifier that asks for the code
// again through the sign-in stand-in's phone verification (no SMS is sent from here).
package phone;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class PhoneVerifyFragment extends Fragment {
    /** Asks for the verification code again. */
    public static class Verifier {
        public int resent;

        public void resendCode(Activity activity, String phoneNumber, boolean force) {
            resent++;
        }
    }

    public String phoneNumber;
    public final Verifier verifier = new Verifier();
    public View resendButton;
    public TextView countdownText;
    public long resendDelay;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable enableResend;
}
