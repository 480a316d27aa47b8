// Stand-in for Firebase Auth's provider base class (not served): a sign-in provider that starts
// its own sign-in screen from an activity.
package launcher;

import android.app.Activity;

public abstract class ActivityLauncher {
    public abstract void startSignIn(Activity activity);
}
