// Stand-in for a library-internal visitor of targets and orphaned documents (not in this tree): it feeds their
// sequence numbers to a buffer.
package local;

public class SequenceVisitor {
    public final LruCollector.SequenceBuffer buffer;
    public final int kind;

    public SequenceVisitor(LruCollector.SequenceBuffer buffer, int kind) {
        this.buffer = buffer;
        this.kind = kind;
    }
}
