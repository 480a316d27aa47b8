package behavior;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.ExpandableTransformationBehavior;

public final class AnimatorEndClearListener extends AnimatorListenerAdapter {

    public final ExpandableTransformationBehavior behavior;

    public AnimatorEndClearListener(ExpandableTransformationBehavior behavior) {
        super();
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Clears the behavior's OooO0O0 once the animation ends, which includes when it is
        // cancelled.
        behavior.OooO0O0 = null;
    }
}
