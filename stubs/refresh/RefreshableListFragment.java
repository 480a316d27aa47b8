// Stand-in for a library-internal pull-to-refresh list (not in this tree): a refresh reloads it.
package refresh;

public class RefreshableListFragment {
    public int reloads;

    public void reload() {
        reloads++;
    }
}
