/*
 * Holds a chromaticity chunk: a version plus four fixed-point coordinates. It is either built from
 * doubles or parsed from a chunk's payload, and getBytes serialises it back through encode. Each
 * coordinate is stored as a two-byte integer part followed by a two-byte fraction. X values count
 * the fraction in 1024ths and Y values in 256ths, so decoding and encoding must use the same
 * divisor for each field.
 */
package chunks;

import jxl.biff.IntegerHelper;
import jxl.common.Logger;

public final class Chromaticity extends ComputeActivity {
    public byte[] data;
    public double whitePointX;
    public double whitePointY;
    public double redX;
    public double redY;
    public int version;

    static {
        Logger.getLogger(Chromaticity.class);
    }

    public Chromaticity(double whitePointX, double whitePointY,
                        double redX, double redY) {
        super(FragmentClickListener.CHROMATICITY);
        this.whitePointX = whitePointX;
        this.whitePointY = whitePointY;
        this.redX = redX;
        this.redY = redY;
        // New chunks are written as version 1.
        this.version = 1;
    }

    public Chromaticity(ChildClickListener chunk) {
        super(chunk);
        // The payload must hold at least 18 bytes, and each pair is read low byte first, matching
        // how getTwoBytes writes them.
        byte[] b = getPayload();
        this.version = IntegerHelper.getInt(b[0], b[1]);
        int _i = IntegerHelper.getInt(b[2], b[3]);
        int _f = IntegerHelper.getInt(b[4], b[5]);
        // Example: bytes giving _i = 1 and _f = 512 decode to 1 + 512/1024 = 1.5, while the same
        // _f in a Y field would add 2.0.
        this.whitePointX = _i + ((double) _f) / 1024.0;
        _i = IntegerHelper.getInt(b[6], b[7]);
        _f = IntegerHelper.getInt(b[8], b[9]);
        this.whitePointY = _i + ((double) _f) / 256.0;
        _i = IntegerHelper.getInt(b[10], b[11]);
        _f = IntegerHelper.getInt(b[12], b[13]);
        this.redX = _i + ((double) _f) / 1024.0;
        _i = IntegerHelper.getInt(b[14], b[15]);
        _f = IntegerHelper.getInt(b[16], b[17]);
        this.redY = _i + ((double) _f) / 256.0;
    }

    @Override
    public byte[] getBytes() {
        // Fraction parts are truncated, not rounded: a whitePointX of 0.3 writes 307 and reads
        // back as about 0.2998. The data field is replaced on each call.
        data = new byte[18];
        IntegerHelper.getTwoBytes(version, data, 0);
        IntegerHelper.getTwoBytes((int) whitePointX, data, 2);
        IntegerHelper.getTwoBytes((int) (1024 * (whitePointX - (int) whitePointX)), data, 4);
        IntegerHelper.getTwoBytes((int) whitePointY, data, 6);
        IntegerHelper.getTwoBytes((int) (256 * (whitePointY - (int) whitePointY)), data, 8);
        IntegerHelper.getTwoBytes((int) redX, data, 10);
        IntegerHelper.getTwoBytes((int) (1024 * (redX - (int) redX)), data, 12);
        IntegerHelper.getTwoBytes((int) redY, data, 14);
        IntegerHelper.getTwoBytes((int) (256 * (redY - (int) redY)), data, 16);
        return encode(data);
    }
}
