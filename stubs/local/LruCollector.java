// Stand-in for a library-internal LRU garbage collector (not in this tree): its handler collects one target;
// its parameters, delegate and sequence buffer serve one collection pass.
package local;

import android.util.SparseArray;

import java.util.Collections;
import java.util.PriorityQueue;

import gc.CollectionTarget;

public class LruCollector {
    public interface Handler {
        void handle(CollectionTarget target);
    }

    public static class Params {
        public long thresholdBytes = -1L;
    }

    public interface Delegate {
        long byteSize();

        long sequenceNumberCount();

        void forEachTarget(SequenceVisitor visitor);

        void forEachOrphanedSequenceNumber(SequenceVisitor visitor);

        int removeTargets(long upperBound, SparseArray<TargetData> activeTargets);

        int removeOrphanedDocuments(long upperBound);
    }

    /** Keeps the n smallest sequence numbers seen; the head of the queue is the largest of them. */
    public static class SequenceBuffer {
        public final int size;
        public final PriorityQueue<Long> queue;

        public SequenceBuffer(int size) {
            this.size = size;
            this.queue = new PriorityQueue<>(size, Collections.reverseOrder());
        }
    }

    public static class Result {
    }

    public Handler handler;
    public final Params params = new Params();
    public Delegate delegate;
}
