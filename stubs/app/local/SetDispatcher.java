// Stand-in for the Firestore local store's dispatcher of changed document ids: it maps a set of ids
// to the changes to send, keeps what was dispatched, and resolves ids to their current documents
// (here the ids themselves, as no documents are held).
package app.local;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SetDispatcher {
    public interface Mapper {
        Object map(HashSet ids);
    }

    public Mapper mapper = ids -> ids;
    public final List<Object> dispatched = new ArrayList<>();

    public void dispatch(Object changes) {
        dispatched.add(changes);
    }

    public Object resolve(HashSet ids) {
        return ids;
    }
}
