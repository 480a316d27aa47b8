/*
 * Copies the xdpi from the system display metrics onto the metrics of the ContextProvider
 * context's Resources. It also copies it onto every DisplayMetrics object held in fields of the
 * system Resources class hierarchy. The first run finds those fields by reflection and caches them
 * in AppContext.displayMetricsFields. Later runs rewrite only the cached fields.
 */
package app.display;

import core.AppContext;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;
import java.util.ArrayList;

public final class DensityFixer implements Runnable {
    @Override
    public final void run() {
        Resources sysRes = Resources.getSystem();
        
        float defaultXdpi = Resources.getSystem().getDisplayMetrics().xdpi;
        sysRes.getDisplayMetrics().xdpi = defaultXdpi;
        
        ContextProvider.getContext().getResources().getDisplayMetrics().xdpi = defaultXdpi;

        // First run: collect every DisplayMetrics field of the system Resources class hierarchy
        if (AppContext.displayMetricsFields == null) {
            AppContext.displayMetricsFields = new ArrayList<>();

            for (Class<?> resClass = sysRes.getClass(); resClass != null; resClass = resClass.getSuperclass()) {
                Field[] fields = resClass.getDeclaredFields();

                // A class with no declared fields ends the whole scan: its superclasses are
                // skipped and the cache keeps only what it holds so far.
                boolean hasMatchedDisplayMetrics = fields != null && fields.length > 0;
                if (!hasMatchedDisplayMetrics) {
                    return;
                }
                for (Field field : fields) {
                   // Fields typed as a supertype such as Object also pass this test; a value that
                   // is not DisplayMetrics then fails the cast inside the try and is skipped.
                   if (!field.getType().isAssignableFrom(DisplayMetrics.class)) {
                        continue;
                    }
                    field.setAccessible(true);
                    DisplayMetrics metrics = null;

                    try {
                        metrics = (DisplayMetrics) field.get(sysRes);
                    } catch (Exception ignored) {
                    }
                    if (metrics != null) {
                        // Only fields that hold metrics at this moment are cached; a field that
                        // was null on the first run is never checked again.
                        AppContext.displayMetricsFields.add(field);
                        metrics.xdpi = defaultXdpi;
                    }
                }
            }
            return;
        }

        for (Field field : (ArrayList<Field>) AppContext.displayMetricsFields) {
            try {
                DisplayMetrics metrics = (DisplayMetrics) field.get(sysRes);
                boolean isMatch = metrics != null;
                if (isMatch) {
                    metrics.xdpi = defaultXdpi;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
