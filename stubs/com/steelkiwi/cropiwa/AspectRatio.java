// Stand-in for CropIwa, which no registry serves: the crop area's width:height ratio.
package com.steelkiwi.cropiwa;

public class AspectRatio {
    public final int width;
    public final int height;

    public AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
