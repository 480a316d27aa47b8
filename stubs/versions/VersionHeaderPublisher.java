// Stand-in for a library-internal version header (not in this tree): "name/version" pairs of the given and registered libraries.
package versions;

import java.util.LinkedHashSet;
import java.util.Set;

public class VersionHeaderPublisher {
    public final Set<LibraryVersionInfo> versions = new LinkedHashSet<>();

    public VersionHeaderPublisher(Set<LibraryVersionInfo> given, VersionRegistry registry) {
        versions.addAll(given);
        versions.addAll(registry.versions);
    }

    public String header() {
        StringBuilder builder = new StringBuilder();
        for (LibraryVersionInfo info : versions) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(info.name).append('/').append(info.version);
        }
        return builder.toString();
    }
}
