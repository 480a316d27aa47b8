/*
 * Pull-to-refresh header that switches a status text between pull-down, release and refreshing
 * prompts, and spins a loading image while refreshing. The constructor inflates the layout, loads
 * the rotation animation and sets the pull-down text. The pull callbacks then pick the text from
 * the progress, onRelease asks the layout to refresh, and onRefreshing starts the spin. reset
 * cancels the spin and restores the initial text.
 */
package app.refresh;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritaria.jalnovia.global.R;

import com.pritaria.jalnovia.widget.refresh.RefreshLayout;

import pullrefresh.RefreshHeader;
import pullrefresh.ReleaseEvent;

public final class RefreshHeaderView extends FrameLayout implements RefreshHeader {
    public ImageView loadingImage;
    public Animation rotateAnimation;
    public TextView statusText;

    public RefreshHeaderView(Context context) {
        super(context, null, 0);
        View view= View.inflate(getContext(), R.layout.refresh_header_layout,null);
        loadingImage=view.findViewById(R.id.refresh_anim);
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim);
        // A linear interpolator keeps the spin at a constant speed instead of easing in and out.
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        statusText= view.findViewById(R.id.refresh_txt);
        statusText.setText(R.string.refresh_pulldown);
        addView(view);
    }

    @Override final public void onRefreshing() {
        statusText.setText(R.string.refresh_doing);
        loadingImage.startAnimation(rotateAnimation);
    }
    /**
     * Resets to the pull-down text only when the previous progress was below 1.0.
     */
    @Override final public void onPulling(float oldProgress) {
        if(oldProgress<1.0F){
            statusText.setText(R.string.refresh_pulldown);
        }
    }
    @Override final public void onPullProgress(float progress) {
        // At exactly 1.0 neither branch runs, so the text stays as it was; for example, 0.5 shows
        // pull-down and 1.2 shows release.
        if(progress<1.0F){
            statusText.setText(R.string.refresh_pulldown);
        }
        if(progress>1.0F){
            statusText.setText(R.string.refresh_release);
        }
    }
    @Override public View getView() {
        return this;
    }
    @Override final public void onRelease(ReleaseEvent  event) {
        RefreshLayout layout=event.layout;
        // Refreshing starts only if the layout has a listener; otherwise release does nothing
        // here.
        if( layout.listener !=null){
            layout.setRefreshing(true);
        }
    }

    @Override final public void reset() {
        // Both cancel the animation and clear it from the image, so the spin started in
        // onRefreshing stops.
        rotateAnimation.cancel();
        loadingImage.clearAnimation();
        statusText.setText(R.string.refresh_pulldown);
    }
}
