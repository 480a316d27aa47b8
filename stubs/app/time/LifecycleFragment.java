// Stand-in for the Firebase app object as StateChangeHandler sees it (not served): a listener told
// when the app goes to or comes back from the background, and the holder of the state that a
// return resets.
package app.time;

import java.util.function.Supplier;

public class LifecycleFragment {
    public final Supplier<State> stateHolder;

    public LifecycleFragment(Supplier<State> stateHolder) {
        this.stateHolder = stateHolder;
    }

    public interface StateListener {
        void onStateChanged(boolean visibleToUser);
    }

    public interface State {
        void resetState();
    }
}
