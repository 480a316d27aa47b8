package app.measurement;

import android.content.Context;
import android.content.res.Resources;

import com.pritaria.jalnovia.global.R;

/**
 * Resolves the package name that holds the resources of a context.
 */
public final class PackageNameResolver {

    /**
     * Returns the package name of the context's resources, or the context's own package name
     * if the resource cannot be found.
     *
     * @param context the Context whose package name is needed
     * @return the package name, either from the resources or the context
     */
    public static String resolvePackageName(Context context) {
        String resourcePackageName;

        try {
            // Asks which package owns a known resource, which can differ from the context's own
            // package name.
            resourcePackageName = context.getResources().getResourcePackageName(R.string.common_google_play_services_unknown_issue);
        } catch (Resources.NotFoundException e) {
            // Falls back when that resource is absent from this context's resources.
            resourcePackageName = context.getPackageName();
        }

        return resourcePackageName;
    }


}
