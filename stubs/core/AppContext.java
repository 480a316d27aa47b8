// Stand-in for the screen-density adapter library's cache (see app.display.DisplayHelper): the
// DisplayMetrics fields of the system Resources that DensityFixer found on its first run.
package core;

import java.util.ArrayList;

public final class AppContext {
    public static ArrayList displayMetricsFields;

    private AppContext() {
    }
}
