// Stand-in for the Firestore local store that rejects a write batch (BatchRejectAction.get): its
// queue of write batches by id, the index of batch ids, and the dispatcher of changed ids.
package app.local;

import java.util.HashMap;
import java.util.Map;

import mutation.WriteBatch;

public class LruCollector {
    public static class MutationQueue {
        public final Map<Integer, WriteBatch> batches = new HashMap<>();
        public int commits;

        public WriteBatch getBatch(int id) {
            return batches.get(id);
        }

        public void removeBatch(WriteBatch batch) {
            batches.values().remove(batch);
        }

        public void commit() {
            commits++;
        }
    }

    public final MutationQueue batches = new MutationQueue();
    public final Map<Integer, Object> idIndex = new HashMap<>();
    public final SetDispatcher dispatcher = new SetDispatcher();
}
