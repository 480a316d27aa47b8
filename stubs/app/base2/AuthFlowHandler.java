// Stand-in for a library-internal sign-in kick-starter (not in this tree): its flow parameters, cached sign-in and outcome.
package app.base2;

import android.app.Application;

import firebase.auth.internal.AuthCache;
import provider.SignInHandler;
import result.Outcome;

public class AuthFlowHandler extends SignInHandler {
    public static class AuthUi {
        public final Store store = new Store();
    }

    public static class Store {
        public final AuthCache cache = AuthCache.INSTANCE;
    }

    public Application application;
    public Object flowParams;
    public final AuthUi authUi = new AuthUi();
    public boolean methodChoiceStarted;

    public void startMethodChoice() {
        methodChoiceStarted = true;
        setResult(Outcome.loading());
    }
}
