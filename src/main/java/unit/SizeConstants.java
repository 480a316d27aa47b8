/*
 * Shared zero constants, plus sizes packed as two floats into one long.
 */
package unit;

import androidx.compose.ui.util.InlineClassHelperKt;

/**
 * 尺寸相关常量
 */
public final class SizeConstants{
        public static final int zeroInt = 0;
        public static final long zeroSize = InlineClassHelperKt.packFloats(0.0F, 0.0F);
        /**
         * Both halves are NaN, which marks a size with neither dimension given.
         */
        public static final long unspecifiedSize = InlineClassHelperKt.packFloats(Float.NaN, Float.NaN);
}
