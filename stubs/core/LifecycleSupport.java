// Stand-in for a library-internal activity-stop helper (not in this tree): a headless fragment that runs the callbacks registered for the activity's stop.
package core;

import android.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public final class LifecycleSupport {
    public static class StopState {
        public final List<Runnable> callbacks = new ArrayList<>();
    }

    public static class ObserverFragment extends Fragment {
        public final StopState stopState = new StopState();

        @Override
        public void onStop() {
            super.onStop();
            List<Runnable> callbacks;
            synchronized (stopState) {
                callbacks = new ArrayList<>(stopState.callbacks);
                stopState.callbacks.clear();
            }
            for (Runnable callback : callbacks) {
                callback.run();
            }
        }
    }

    /** The fragment under the tag, or null; a fragment of another type is an error. */
    public static Object castFragment(Object fragment, Class<?> type, String tag) {
        if (fragment != null && !type.isInstance(fragment)) {
            throw new IllegalStateException("Fragment with tag '" + tag + "' is a " + fragment.getClass().getName());
        }
        return fragment;
    }
}
