// Stand-in for a library-internal view callback marker (not in this tree); no member is called.
package kampkit;

public final class KaMPKit {
    public interface KaMPKitView {
    }
}
