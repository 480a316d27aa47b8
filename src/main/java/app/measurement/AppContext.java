/*
 * Stores the application-level context of a given context; both the given context and its
 * application context must be non-null, so the field never is.
 */
package app.measurement;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;

public final class AppContext {
    public final Context appContext;

    public AppContext(Context context) {
        Preconditions.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        this.appContext = applicationContext;
    }
}
