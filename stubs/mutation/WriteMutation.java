// Stand-in for a library-internal mutation (not in this tree): the document it writes and how an acknowledged write lands.
package mutation;

import model.DocumentKey;
import model.MutationResult;

public class WriteMutation {
    public final DocumentKey key;

    public WriteMutation(DocumentKey key) {
        this.key = key;
    }

    public void applyToRemote(MutationResult document, WriteResult result) {
    }
}
