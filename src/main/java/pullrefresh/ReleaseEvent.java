package pullrefresh;

import com.pritaria.jalnovia.widget.refresh.RefreshLayout;

/**
 * Handed to RefreshHeader.onRelease: the layout whose list was pulled far enough and let go.
 */
public final class ReleaseEvent {
    public final RefreshLayout layout;

    public ReleaseEvent(RefreshLayout layout) {
        this.layout = layout;
    }
}
