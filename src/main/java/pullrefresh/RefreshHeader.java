package pullrefresh;

import android.view.View;

/**
 * A header that RefreshLayout shows above its list and tells how the pull goes.
 */
public interface RefreshHeader {
    View getView();

    /** The pull goes on; progress is the pulled distance over the distance needed to refresh. */
    void onPulling(float progress);

    void onPullProgress(float progress);

    /** The finger is lifted. */
    void onRelease(ReleaseEvent event);

    void onRefreshing();

    /** The refresh has finished. */
    void reset();
}
