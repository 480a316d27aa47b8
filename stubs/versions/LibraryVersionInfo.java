// Stand-in for a library-internal library version entry (not in this tree): a library's name and version.
package versions;

public class LibraryVersionInfo {
    public final String name;
    public final String version;

    public LibraryVersionInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
