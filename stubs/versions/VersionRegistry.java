// Stand-in for a library-internal version registry (not in this tree): the shared set of known library versions.
package versions;

import java.util.LinkedHashSet;
import java.util.Set;

public class VersionRegistry {
    public static volatile VersionRegistry instance;

    public final Set<LibraryVersionInfo> versions = new LinkedHashSet<>();
}
