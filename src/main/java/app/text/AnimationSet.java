/*
 * Runs a group of view animators together and reports to one listener: the first start, then the
 * end once all of them have finished. start applies the shared delay and interpolator to each
 * animator, hooks the shared proxy listener when a listener is set, and starts them. The proxy
 * counts end callbacks, then resets itself and started once the count reaches the list size, so
 * the set can be started again. cancel stops each animator only while started.
 */
package app.text;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;

import animator.ViewClickListener;
import animator.TextWatcherAdapter;
import adapters.HexUtils;

public final class AnimationSet {
    public final ArrayList<TextWatcherAdapter> animators = new ArrayList<>();
    /**
     * One instance is shared by every animator in the list and reused across runs, so its count
     * and flags span the whole set.
     */
    public final HexUtils proxyListener = new HexUtils() {
        public int count = 0;
        public boolean ended = false;

        // Notifies the listener once every animator has finished
        @Override
        public final void onAnimationEnd() {
            int i3 = this.count + 1;
            this.count = i3;
            int size = animators.size();
            // The count is compared against the current list size, so with three animators the
            // listener fires on the third end; changing the list while running moves this target.
            if (i3 == size) {
                ViewClickListener viewClickListener = listener;
                if (viewClickListener != null) {
                    viewClickListener.onAnimationEnd();
                }
                this.count = 0;
                this.ended = false;
                started = false;
            }
        }

        // Notifies the listener only for the first animator that starts
        @Override
        public final void onAnimationStart() {
            if (this.ended) {
                return;
            }
            this.ended = true;
            ViewClickListener viewClickListener = listener;
            if (viewClickListener != null) {
                viewClickListener.onAnimationStart();
            }
        }
    };
    public boolean started;
    public ViewClickListener listener;

    /**
     * A negative value means unset, and start then leaves each animator's own delay alone.
     */
    public long startDelay = -1;
    public Interpolator interpolator;

    public final void start() {
        if (this.started) {
            return;
        }
        Iterator it = this.animators.iterator();
        while (it.hasNext()) {
            TextWatcherAdapter textWatcherAdapter = (TextWatcherAdapter) it.next();
            long j = this.startDelay;
            if (j >= 0) {
                textWatcherAdapter.setStartDelay(j);
            }
            Interpolator interpolator = this.interpolator;
            if (interpolator != null) {
                View view = textWatcherAdapter.viewRef.get();
                if (view != null) {
                    view.animate().setInterpolator(interpolator);
                }
            }
            // The proxy is attached only when a listener exists at start time; a listener set
            // later is not hooked until the next start.
            if (this.listener != null) {
                textWatcherAdapter.setListener(this.proxyListener);
            }
            textWatcherAdapter.start();
        }
        this.started = true;
    }

    public final void cancel() {
        if (this.started) {
            Iterator it = this.animators.iterator();
            while (it.hasNext()) {
                ((TextWatcherAdapter) it.next()).cancel();
            }
            this.started = false;
        }
    }
}
