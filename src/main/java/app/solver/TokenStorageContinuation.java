/*
 * Serves two unrelated roles over the same four untyped fields. As a provider, get() pulls a
 * Context, EventStore, SchedulerConfig and Clock from the field providers and builds a
 * JobInfoScheduler from the first three. As a success continuation, then() treats the fields as a
 * FirebaseInstanceId, an authorized entity and a scope. It takes the incoming id, builds a token
 * string from the current time and sender id, and stores it in SharedPreferences before returning
 * an already-completed Task. The no-arg constructor instead fills the fields with solver storage,
 * the form LinearRow hands to ArrayRow as a cache.
 */
package app.solver;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.OooO00o_2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import javax.inject.Provider;

import app.clock.Clock;
import app.functions.Supplier;
import app.time.ApiKeyConfig;

import app.token.TokenHolder;
import app.token.TokenResult;

public final class TokenStorageContinuation implements Supplier, SuccessContinuation {
    public Object contextProvider;
    public Object configProvider;
    public Object sessionProvider;
    public Object storeProvider;

    public TokenStorageContinuation(Object fuiContextProvider, Object apiKeyProvider, Object appIdProvider, Object clockProvider) {
        this.contextProvider = fuiContextProvider;
        this.configProvider = apiKeyProvider;
        this.sessionProvider = appIdProvider;
        this.storeProvider = clockProvider;
    }

    public TokenStorageContinuation() {
        // Three pools built with (256, 0) and a 32-slot SolverVariable array; this form holds
        // solver storage, not providers or Firebase objects.
        contextProvider = new ObjectPool(256, 0);
        configProvider = new ObjectPool(256, 0);
        sessionProvider = new ObjectPool(256, 0);
        storeProvider = new SolverVariable[32];
    }


    @Override
    public final Object get() {
        // Each field must hold a javax.inject.Provider (an app.functions.Supplier is one) here, or
        // the cast throws ClassCastException.
        Context context = (Context) ((Provider) contextProvider).get();
        EventStore config = (EventStore) ((Provider) configProvider).get();
        SchedulerConfig scheduler = (SchedulerConfig) ((Provider) sessionProvider).get();
        // The clock is resolved but not passed to the service
        Clock clock = (Clock) ((Provider) storeProvider).get();
        return new JobInfoScheduler(context, config, scheduler);
    }

    @Override
    public final Task then(Object object) {
        FirebaseInstanceId instanceId = (FirebaseInstanceId)this.contextProvider;
        String authorizedEntity = (String)this.configProvider;
        String scope = (String)this.sessionProvider;
        String id = (String)object;
        OooO00o_2 tokenStore = FirebaseInstanceId.OooOO0;
        ApiKeyConfig firebaseApp = instanceId.OooO0O0;
        firebaseApp.validate();
        // The key prefix is empty for the app named "[DEFAULT]" and the app config's sender id
        // otherwise.
        String appName = "[DEFAULT]".equals(firebaseApp.name) ? "" : instanceId.OooO0O0.getSenderId();
        TokenHolder tokenHolder = instanceId.OooO0OO;
        String defaultSenderId;
        // Loads the value lazily on first access
        synchronized (tokenHolder) {
            if (tokenHolder.senderId == null) {
                tokenHolder.loadSenderId();
            }
            defaultSenderId = tokenHolder.senderId;
        }
        // Holding the token store's lock keeps building and saving the token as one step; a null
        // token saves nothing, yet the task still succeeds.
        synchronized (tokenStore) {
            String token = OooO00o_2.OooO00o_3.OooO00o(System.currentTimeMillis(), id, defaultSenderId);
            if (token != null) {
                SharedPreferences.Editor edit = tokenStore.OooO00o.edit();
                edit.putString(OooO00o_2.OooO0O0(appName, authorizedEntity, scope), token);
                // commit() writes synchronously before returning.
                edit.commit();
            }
        }
        // The completed result wraps the incoming id, not the stored token.
        return Tasks.forResult(new TokenResult(id));
    }


}
