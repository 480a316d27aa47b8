// Stand-in for jxl's SpContainer (package-private in jxl 2.6.12): the container of one shape's
// records.
package chunks;

public class FrameChunk extends SpanTextUtil {
    public FrameChunk() {
        super(FragmentClickListener.SP_CONTAINER);
    }
}
