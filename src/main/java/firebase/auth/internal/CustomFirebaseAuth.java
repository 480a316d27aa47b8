/*
 * Subclass of FirebaseAuth that adds no behaviour and passes every dependency to the superclass
 * constructor: the app configuration, two providers, and the executors that the @Background,
 * @Lightweight and @UiThread annotations assign to background work, lightweight tasks, scheduled
 * jobs and UI-thread callbacks.
 */
package firebase.auth.internal;

import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import com.google.firebase.annotations.concurrent.Background;
import com.google.firebase.annotations.concurrent.Lightweight;
import com.google.firebase.annotations.concurrent.UiThread;

import app.time.ApiKeyConfig;

import com.google.firebase.inject.Provider;

public final class CustomFirebaseAuth extends FirebaseAuth {
    public CustomFirebaseAuth(ApiKeyConfig apiKeyConfig, Provider valueSource, Provider valueSource2, @Background Executor executor, @Lightweight Executor executor2, @Lightweight ScheduledExecutorService scheduledExecutorService, @UiThread Executor executor3) {
        super(apiKeyConfig, valueSource, valueSource2, executor, executor2, scheduledExecutorService, executor3);
    }
}
