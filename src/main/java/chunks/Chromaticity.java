package chunks;

import binary.HexUtils;
import logging.ClassLogger;

public final class Chromaticity extends ComputeActivity {
    public byte[] data;
    public double whitePointX;
    public double whitePointY;
    public double redX;
    public double redY;
    public int version;

    static {
        ClassLogger.forClass(Chromaticity.class);
    }

    public Chromaticity(double whitePointX, double whitePointY,
                        double redX, double redY) {
        super(FragmentClickListener.CHROMATICITY);
        this.whitePointX = whitePointX;
        this.whitePointY = whitePointY;
        this.redX = redX;
        this.redY = redY;
        this.version = 1;
    }

    public Chromaticity(ChildClickListener chunk) {
        super(chunk);
        byte[] b = getPayload();
        // Layout is 18 bytes: the version, then integer and fraction shorts for white point X,
        // white point Y, red X and red Y.
        this.version = HexUtils.readShort(b[0], b[1]);
        int _i = HexUtils.readShort(b[2], b[3]);
        int _f = HexUtils.readShort(b[4], b[5]);
        // X values keep the fraction in 1/1024 units and Y values in 1/256 units. getBytes must
        // use the same scales.
        this.whitePointX = _i + ((double) _f) / 1024.0;
        _i = HexUtils.readShort(b[6], b[7]);
        _f = HexUtils.readShort(b[8], b[9]);
        this.whitePointY = _i + ((double) _f) / 256.0;
        _i = HexUtils.readShort(b[10], b[11]);
        _f = HexUtils.readShort(b[12], b[13]);
        this.redX = _i + ((double) _f) / 1024.0;
        _i = HexUtils.readShort(b[14], b[15]);
        _f = HexUtils.readShort(b[16], b[17]);
        this.redY = _i + ((double) _f) / 256.0;
    }

    @Override
    public byte[] getBytes() {
        data = new byte[18];
        HexUtils.writeShort(version, data, 0);
        HexUtils.writeShort((int) whitePointX, data, 2);
        // The fraction is truncated. 0.3127 gives (int) 320.2 = 320, which reads back as 320/1024
        // = 0.3125.
        HexUtils.writeShort((int) (1024 * (whitePointX - (int) whitePointX)), data, 4);
        HexUtils.writeShort((int) whitePointY, data, 6);
        // With 1/256 units, 0.329 writes 84 and reads back as 0.328125.
        HexUtils.writeShort((int) (256 * (whitePointY - (int) whitePointY)), data, 8);
        HexUtils.writeShort((int) redX, data, 10);
        HexUtils.writeShort((int) (1024 * (redX - (int) redX)), data, 12);
        HexUtils.writeShort((int) redY, data, 14);
        HexUtils.writeShort((int) (256 * (redY - (int) redY)), data, 16);
        return encode(data);
    }
}
