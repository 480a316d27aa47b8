/*
 * Container chunk of type FRAME_HEADER. When parsed, depth copies the header id; Encoder sets both
 * to the width when it creates one.
 */
package chunks;

import jxl.common.Logger;

public final class FrameHeader extends SpanTextUtil {
    public int depth;

    static {
        Logger.getLogger(FrameHeader.class);
    }

    public FrameHeader(ChildClickListener chunk) {
        super(chunk);
        depth = header.id;
    }

    public FrameHeader() {
        super(FragmentClickListener.FRAME_HEADER);
    }
}
