// Stand-in for a library-internal mutable document (not in this tree): its key, version and state.
package model;

public class MutationResult {
    public final DocumentKey key;
    public VersionInfo version;
    public int state;

    public MutationResult(DocumentKey key, VersionInfo version) {
        this.key = key;
        this.version = version;
    }
}
