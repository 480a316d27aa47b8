// Stand-in for a library-internal local store (not in this tree): its queue, documents, overlays and active targets.
package local;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import bytes.ByteData;
import model.DocumentKey;
import model.MutationResult;
import model.VersionInfo;
import mutation.WriteBatch;

public class DocumentStore {
    public static class MutationQueue {
        public final List<WriteBatch> batches = new ArrayList<>();
        public ByteData streamToken;

        public void acknowledge(WriteBatch batch, ByteData streamToken) {
            this.streamToken = streamToken;
        }

        public void remove(WriteBatch batch) {
            batches.remove(batch);
        }

        public void checkConsistency() {
        }
    }

    public static class RemoteDocuments {
        public final Map<DocumentKey, MutationResult> documents = new HashMap<>();

        public MutationResult get(DocumentKey key) {
            MutationResult document = documents.get(key);
            return document != null ? document : new MutationResult(key, new VersionInfo(0));
        }

        public void add(MutationResult document, VersionInfo readTime) {
            documents.put(document.key, document);
        }

        public Map getAll(Set keys) {
            Map<Object, MutationResult> found = new HashMap<>();
            for (Object key : keys) {
                found.put(key, get((DocumentKey) key));
            }
            return found;
        }
    }

    public static class Overlays {
        public void removeForBatch(int batchId) {
        }
    }

    public final SparseArray<TargetData> activeTargets = new SparseArray<>();
    public final MutationQueue mutationQueue = new MutationQueue();
    public final RemoteDocuments remoteDocuments = new RemoteDocuments();
    public final Overlays overlays = new Overlays();
    public final LocalDocuments localDocuments = new LocalDocuments(remoteDocuments);
}
