package app.glass;

import app.core.UnitValue;
import app.functions.OptimizeCheckListener;
import app.gesture.FrameTime;
import app.lang.Lambda;
import app.runtime.MutableFloatState;

public final class ZoomClamp extends Lambda implements OptimizeCheckListener {
    public final MutableFloatState<Float> scale;

    public ZoomClamp(MutableFloatState<Float> scale) {
        super(3);
        this.scale = scale;
    }

    @Override
    public final Object onTransformChanged(Object zoomChange, Object panChange, Object rotationChange) {
        float zoom = ((Number) zoomChange).floatValue();
        long frameTimeNanos = ((FrameTime) panChange).nanos;
        ((Number) rotationChange).floatValue();
        // The scale is multiplied by this gesture's zoom factor and then clamped to 0.5–4.0, so
        // 3.0 × 1.5 = 4.5 is stored as 4.0. Pan and rotation are ignored.
        this.scale.setValue(GestureTipContent.readFloat(this.scale) * zoom);
        if (GestureTipContent.readFloat(this.scale) < 0.5f) {
            this.scale.setValue(0.5f);
        }
        if (GestureTipContent.readFloat(this.scale) > 4.0f) {
            this.scale.setValue(4.0f);
        }
        return UnitValue.INSTANCE;
    }
}
