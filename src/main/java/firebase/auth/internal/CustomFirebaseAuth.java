package firebase.auth.internal;

import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import concurrent.ResultExecutor;
import concurrent.SchedulingExecutor;
import concurrent.TaskExecutor;

import app.time.ApiKeyConfig;

import provider.ValueSource;

/**
 * Adds no behaviour to FirebaseAuth; all seven constructor arguments are passed through unchanged
 * and in the same order.
 */
public final class CustomFirebaseAuth extends FirebaseAuth {
    public CustomFirebaseAuth(ApiKeyConfig apiKeyConfig, ValueSource valueSource, ValueSource valueSource2, @TaskExecutor Executor executor, @SchedulingExecutor Executor executor2, @SchedulingExecutor ScheduledExecutorService scheduledExecutorService, @ResultExecutor Executor executor3) {
        super(apiKeyConfig, valueSource, valueSource2, executor, executor2, scheduledExecutorService, executor3);
    }
}
