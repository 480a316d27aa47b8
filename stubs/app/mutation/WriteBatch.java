// Stand-in for a Firestore write batch: the ids of the documents it changes.
package app.mutation;

import java.util.HashSet;

public class WriteBatch {
    public final HashSet ids = new HashSet();

    public HashSet getIds() {
        return ids;
    }
}
