/*
 * Handles a transform gesture by multiplying a shared float state by the zoom factor and clamping
 * the result to the range 0.5 to 4; pan and rotation do not affect the scale.
 */
package app.glass;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.geometry.Offset;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ZoomClamp extends Lambda implements Function3 {
    public final MutableFloatState scale;

    public ZoomClamp(MutableFloatState scale) {
        super(3);
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object zoomChange, Object panChange, Object rotationChange) {
        float zoom = ((Number) zoomChange).floatValue();
        Offset pan = (Offset) panChange;
        ((Number) rotationChange).floatValue();
        this.scale.setValue(this.scale.getFloatValue() * zoom);
        // The product is written before clamping, so for scale 3 and zoom 1.5 the state briefly
        // holds 4.5 and then 4.0.
        if (this.scale.getFloatValue() < 0.5f) {
            this.scale.setValue(0.5f);
        }
        if (this.scale.getFloatValue() > 4.0f) {
            this.scale.setValue(4.0f);
        }
        return Unit.INSTANCE;
    }
}
