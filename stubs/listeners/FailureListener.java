// Stand-in for a library-internal sign-in failure callback (not in this tree): the failure becomes the handler's outcome.
package listeners;

import com.google.android.gms.tasks.OnFailureListener;

import result.Outcome;
import signin.SignInViewModel;

public class FailureListener implements OnFailureListener {
    public final SignInViewModel handler;
    public final int kind;

    public FailureListener(SignInViewModel handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        handler.setResult(Outcome.failure(e));
    }
}
