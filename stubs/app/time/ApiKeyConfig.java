// Stand-in for the Firebase app registry that MyApp attaches at start (the app's own name for it):
// no Firebase project is reached from here, so it keeps the application context and hands out one
// instance of each service class asked for.
package app.time;

import android.content.Context;

import java.util.HashMap;

public final class ApiKeyConfig {
    public static ApiKeyConfig instance;

    public final Context context;
    // No Firebase project is configured here, so there is no API key.
    public final String apiKey = null;
    public final HashMap<Class<?>, Object> services = new HashMap<>();
    // The one registry stands for Firebase's default app, under that app's name.
    public final String name = "[DEFAULT]";

    public ApiKeyConfig(Context context) {
        this.context = context;
    }

    public static ApiKeyConfig attach(Context context) {
        instance = new ApiKeyConfig(context.getApplicationContext());
        return instance;
    }

    public static ApiKeyConfig getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ApiKeyConfig.attach was not called");
        }
        return instance;
    }

    // No Firebase project is configured here, so there is no sender id either.
    public String getSenderId() {
        return null;
    }

    // The registry is never deleted, so it is always usable.
    public void validate() {
    }

    public synchronized <T> T getService(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            try {
                service = type.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(type.getName(), e);
            }
            services.put(type, service);
        }
        return type.cast(service);
    }
}
