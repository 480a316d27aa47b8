/*
 * Adds only SUCCESS, the zero code that ensureAvailable treats as available.
 */
package app.api.feature;

public final class UtilConstants extends GooglePlayServicesUtil {
   public static final int SUCCESS = 0;
}
