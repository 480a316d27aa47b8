// Stand-in for Compose's Density conversions (value-class methods Java can't call): a text size
// packed as Compose packs it (unit type in the high 32 bits, value in the low 32) to dp, and a dp
// size packed as two floats to a pixel size packed the same way.
package unit;

import androidx.compose.ui.util.InlineClassHelperKt;

public final class DensityConversions {
    private DensityConversions() {
    }

    public static float toDp(long value, Density density) {
        // sp scale with the font scale; an em size has no dp value.
        if ((value & 0xFF00000000L) != 0x100000000L) {
            throw new IllegalStateException("Only Sp can convert to Dp");
        }
        return Float.intBitsToFloat((int) value) * density.getFontScale();
    }

    public static long toSize(long value, Density density) {
        return InlineClassHelperKt.packFloats(density.toPx(InlineClassHelperKt.unpackFloat1(value)),
                density.toPx(InlineClassHelperKt.unpackFloat2(value)));
    }
}
