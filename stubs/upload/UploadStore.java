// Stand-in for a library-internal upload store (not in this tree): what is waiting to be sent.
package upload;

import java.util.ArrayList;
import java.util.List;

public class UploadStore {
    public final List<Object> pending = new ArrayList<>();

    public List<Object> collect() {
        return new ArrayList<>(pending);
    }
}
