// Stand-in for a library-internal log upload batch (not in this tree): the entries sent in one request.
package logpayload;

import java.util.ArrayList;
import java.util.List;

public class LogBatch {
    public final List<Object> entries = new ArrayList<>();
}
