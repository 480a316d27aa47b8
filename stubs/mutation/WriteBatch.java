// Stand-in for a library-internal mutation batch (not in this tree): its id, mutations and their keys.
package mutation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import model.DocumentKey;

public class WriteBatch {
    public final int batchId;
    public final List<WriteMutation> mutations = new ArrayList<>();

    public WriteBatch(int batchId) {
        this.batchId = batchId;
    }

    public HashSet<DocumentKey> keys() {
        HashSet<DocumentKey> keys = new HashSet<>();
        for (WriteMutation mutation : mutations) {
            keys.add(mutation.key);
        }
        return keys;
    }
}
