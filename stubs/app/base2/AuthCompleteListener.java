// Stand-in for a library-internal sign-in result callback (not in this tree): the result becomes the handler's outcome.
package app.base2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import result.Outcome;

public class AuthCompleteListener implements OnSuccessListener, OnCompleteListener {
    public final AuthFlowHandler handler;

    public AuthCompleteListener(AuthFlowHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(Object value) {
        handler.setResult(Outcome.success(value));
    }

    @Override
    public void onComplete(Task task) {
        handler.setResult(task.isSuccessful() ? Outcome.success(task.getResult()) : Outcome.failure(task.getException()));
    }
}
