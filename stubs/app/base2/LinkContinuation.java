// Stand-in for a library-internal profile merge step (not in this tree): the linked result passes on unchanged.
package app.base2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import app.auth.model2.SignInResultData;
import authui.SignInResponse;

public class LinkContinuation implements Continuation<SignInResultData, Task<SignInResultData>> {
    public final SignInResponse response;

    public LinkContinuation(SignInResponse response) {
        this.response = response;
    }

    @Override
    public Task<SignInResultData> then(Task<SignInResultData> task) {
        return task;
    }
}
