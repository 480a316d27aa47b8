// Stand-in for the Messenger IPC client's request base (Firebase's cloud messaging library keeps it
// package-private): a request id, its data, the task its reply completes, and the reply hooks.
package app.ipc;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TextWatcherAdapter<T> {
    public final int what;
    public final Bundle data;
    public final TaskCompletionSource<T> taskCompletionSource = new TaskCompletionSource<>();

    public TextWatcherAdapter(int what, Bundle data) {
        this.what = what;
        this.data = data;
    }

    public abstract void onFailure();

    public abstract void onSuccess(Bundle reply);
}
