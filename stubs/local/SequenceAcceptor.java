// Stand-in for a library-internal sequence-number consumer (not in this tree): it feeds numbers to a buffer.
package local;

public class SequenceAcceptor {
    public final LruCollector.SequenceBuffer buffer;
    public final int kind;

    public SequenceAcceptor(LruCollector.SequenceBuffer buffer, int kind) {
        this.buffer = buffer;
        this.kind = kind;
    }
}
