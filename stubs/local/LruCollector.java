// Stand-in for a library-internal LRU garbage collector (not in this tree): its handler collects one target.
package local;

import gc.CollectionTarget;

public class LruCollector {
    public interface Handler {
        void handle(CollectionTarget target);
    }

    public Handler handler;
}
