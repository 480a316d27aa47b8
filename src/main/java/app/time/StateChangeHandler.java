/*
 * Listens for visibility changes of its LifecycleFragment and resets the state in that fragment's
 * stateHolder when the fragment stops being visible to the user, while becoming visible does
 * nothing.
 */
package app.time;

public final class StateChangeHandler implements LifecycleFragment.StateListener {
    public final LifecycleFragment owner;

    public StateChangeHandler(LifecycleFragment lifecycleFragment) {
        this.owner = lifecycleFragment;
    }

    @Override
    public final void onStateChanged(boolean visibleToUser) {
        LifecycleFragment lifecycleFragment = this.owner;
        if (!visibleToUser) {
            lifecycleFragment.stateHolder.get().resetState();
        }
    }
}
