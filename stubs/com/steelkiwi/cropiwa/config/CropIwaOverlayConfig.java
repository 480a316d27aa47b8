// Stand-in for CropIwa, which no registry serves: how the crop area is drawn and shaped.
package com.steelkiwi.cropiwa.config;

import com.steelkiwi.cropiwa.AspectRatio;

/**
 * dynamicCrop is kept but never read by the CropIwaView stub, whose crop area never moves or
 * resizes.
 */
public class CropIwaOverlayConfig {
    public boolean drawGrid;
    public boolean dynamicCrop = true;
    public AspectRatio aspectRatio = new AspectRatio(1, 1);
    private final Runnable onApply;

    public CropIwaOverlayConfig(Runnable onApply) {
        this.onApply = onApply;
    }

    public CropIwaOverlayConfig setShouldDrawGrid(boolean drawGrid) {
        this.drawGrid = drawGrid;
        return this;
    }

    public CropIwaOverlayConfig setDynamicCrop(boolean dynamicCrop) {
        this.dynamicCrop = dynamicCrop;
        return this;
    }

    public CropIwaOverlayConfig setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
        return this;
    }

    public void apply() {
        onApply.run();
    }
}
