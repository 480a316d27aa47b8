/*
 * Static lookups of colors, strings, formatted strings and string arrays from the resources of
 * MyApp.instance, which must be set before any call. A resId of zero or below skips the lookup and
 * returns 0 or null instead.
 */
package app.excel;

import com.pritaria.jalnovia.app.MyApp;

public final class ResourceHelper {

    public static int getColor2(int resId) {
        int ret = 0;
        if (resId > 0) {
            ret = MyApp.instance.getResources().getColor(resId);
        }
        return ret;
    }

    public static String getString2(int resId) {
        String ret = null;
        if (resId > 0) {
            ret = MyApp.instance.getResources().getString(resId);
        }
        return ret;
    }

    public static String getFormattedString(int resId, Object... args) {
        String ret = null;
        if (resId > 0) {
            // args fill the format placeholders of the string resource.
            ret = MyApp.instance.getResources().getString(resId, args);
        }
        return ret;
    }

    public static String[] getStringArray2(int resId) {
        String[] ret = null;
        if (resId > 0) {
            ret = MyApp.instance.getResources().getStringArray(resId);
        }
        return ret;
    }

}
