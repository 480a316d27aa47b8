// Stand-in for a library-internal delayed profile install step (not in this tree): the posted step for one context.
package profile;

import android.content.Context;

public class DelayedInstall implements Runnable {
    public final Context context;
    public final int step;

    public DelayedInstall(Context context, int step) {
        this.context = context;
        this.step = step;
    }

    @Override
    public void run() {
    }
}
