/*
 * Starts sign-in for a set of GoogleApiClient objects on the loader's background thread and blocks
 * until they report done or the timeout passes. Each client that starts a sign-in later calls
 * onComplete, which releases one semaphore permit, and loadInBackground waits for as many permits
 * as sign-ins started. The load result is always null.
 */
package auth.signin;

import android.content.Context;
import android.util.Log;

import androidx.loader.content.AsyncTaskLoader;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.SignInConnectionListener;

import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class SignInRequestLoader extends AsyncTaskLoader implements SignInConnectionListener {
    /**
     * Every element must be a GoogleApiClient; any other type fails the cast in loadInBackground.
     */
    public final Set scopes;
    /**
     * Starts with no permits, so a wait blocks until onComplete calls arrive.
     */
    public final Semaphore semaphore = new Semaphore(0);

    public SignInRequestLoader(Context context, Set scopes) {
        super(context);
        this.scopes = scopes;
    }

    /** Asks each client to sign in, then waits up to five seconds for those that started to complete. */
    @Override
    public final Object loadInBackground() {
        int started = 0;
        for (Object client : scopes) {
            if (((GoogleApiClient) client).maybeSignIn(this)) {
                started++;
            }
        }
        try {
            // The tryAcquire result is ignored, so a timeout returns just as a full completion
            // does; when started is 0, it returns at once.
            semaphore.tryAcquire(started, 5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Log.i("GACSignInLoader", "Unexpected InterruptedException", e);
            // Restores the interrupt flag so code further up the stack can still see the
            // interruption.
            Thread.currentThread().interrupt();
        }
        return null;
    }

    @Override
    public final void onComplete() {
        semaphore.release();
    }

    @Override
    protected final void onStartLoading() {
        // Clears permits left over from an earlier load so they do not count toward the next wait.
        semaphore.drainPermits();
        forceLoad();
    }
}
