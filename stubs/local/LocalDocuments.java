// Stand-in for a library-internal local documents view (not in this tree): remote documents with overlays applied.
package local;

import java.util.Map;
import java.util.Set;

public class LocalDocuments {
    public final DocumentStore.RemoteDocuments remoteDocuments;

    public LocalDocuments(DocumentStore.RemoteDocuments remoteDocuments) {
        this.remoteDocuments = remoteDocuments;
    }

    public void recalculateOverlays(Map documents) {
    }

    public Map getDocuments(Set keys) {
        return remoteDocuments.getAll(keys);
    }
}
