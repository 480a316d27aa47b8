/*
 * Holds display pattern flags: nine_view and PATTERN_NINE are read from preferences once at class
 * load, while patternBig starts false and setPatternBig both updates it and persists it under
 * PATTERN_BIG.
 */
package app.excel;

import app.display.AppSettings;

public final class PatternSettings {

    public static boolean patternBig = false;
    public static boolean nineView = AppSettings.getInstance().prefs.getBoolean("nine_view", false);
    public static boolean patternNine = AppSettings.getInstance().prefs.getBoolean("PATTERN_NINE", false);


    public static void setPatternBig(boolean b) {
        patternBig = b;
        AppSettings.getInstance().putBoolean("PATTERN_BIG", b);
    }

}
