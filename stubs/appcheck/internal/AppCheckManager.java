// Stand-in for Firebase App Check's manager (firebase-appcheck is not served): the provider its tokens
// are fetched from, the executor their success step runs on, and the last token fetched.
package appcheck.internal;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class AppCheckManager {
    public interface TokenSource {
        Task<Object> fetch();
    }

    public final TokenSource tokenSource;
    public final Executor executor;
    public Object token;

    public AppCheckManager(TokenSource tokenSource, Executor executor) {
        this.tokenSource = tokenSource;
        this.executor = executor;
    }
}
