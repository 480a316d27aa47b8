// Stand-in for a library-internal second-factor registry (not in this tree): the enrolled factors.
package authcore;

import java.util.ArrayList;
import java.util.List;

public class FactorRegistry {
    public final List primaryEntries = new ArrayList();
    public final List secondaryEntries = new ArrayList();
}
