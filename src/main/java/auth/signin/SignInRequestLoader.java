package auth.signin;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Semaphore;

import loader.ContextLoader;

public final class SignInRequestLoader extends ContextLoader {
    public final Set scopes;
    /**
     * Starts with zero permits, so acquire blocks until some release.
     */
    public final Semaphore semaphore = new Semaphore(0);

    public SignInRequestLoader(Context context, Set scopes) {
        super(context);
        this.scopes = scopes;
    }
}
