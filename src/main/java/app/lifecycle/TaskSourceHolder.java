/*
 * Pairs an ApiKey with its own TaskCompletionSource, created fresh for each holder.
 */
package app.lifecycle;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskSourceHolder {
    public final ApiKey key;
    public final TaskCompletionSource taskSource = new TaskCompletionSource<>();

    public TaskSourceHolder(ApiKey key) {
        this.key = key;
    }
}
