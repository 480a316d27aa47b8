// Stand-in for a library-internal write result (not in this tree): its transform results.
package mutation;

import java.util.ArrayList;
import java.util.List;

public class WriteResult {
    public final List<Object> transformResults = new ArrayList<>();
}
