// Stand-in for a library-internal thread setup (not in this tree): the priority and strict-mode policy a worker runs under.
package threads;

import android.os.StrictMode;

public class ThreadConfig {
    public int threadPriority;
    public StrictMode.ThreadPolicy threadPolicy;
}
