// Stand-in for CropIwa, which no registry serves: the bounds of the image's zoom.
package com.steelkiwi.cropiwa.config;

public class CropIwaImageViewConfig {
    public float minScale = 0.7f;
    public float maxScale = 3f;
    private final Runnable onApply;

    public CropIwaImageViewConfig(Runnable onApply) {
        this.onApply = onApply;
    }

    public CropIwaImageViewConfig setMinScale(float minScale) {
        this.minScale = minScale;
        return this;
    }

    public CropIwaImageViewConfig setMaxScale(float maxScale) {
        this.maxScale = maxScale;
        return this;
    }

    public void apply() {
        onApply.run();
    }
}
