package behavior;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.ExpandableTransformationBehavior;

import java.lang.reflect.Field;

public final class AnimatorEndClearListener extends AnimatorListenerAdapter {

    public final ExpandableTransformationBehavior behavior;

    public AnimatorEndClearListener(ExpandableTransformationBehavior behavior) {
        super();
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Clears the behavior's current animation once the animation ends, which includes when it
        // is cancelled. The served behavior keeps it private, so it is reached by reflection.
        try {
            Field currentAnimation = ExpandableTransformationBehavior.class.getDeclaredField("currentAnimation");
            currentAnimation.setAccessible(true);
            currentAnimation.set(behavior, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
