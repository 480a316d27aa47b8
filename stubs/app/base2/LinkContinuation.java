// Stand-in for a library-internal profile merge step (not in this tree): the linked result passes on unchanged.
package app.base2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import authui.SignInResponse;

public class LinkContinuation implements Continuation<Object, Task<Object>> {
    public final SignInResponse response;

    public LinkContinuation(SignInResponse response) {
        this.response = response;
    }

    @Override
    public Task<Object> then(Task<Object> task) {
        return task;
    }
}
