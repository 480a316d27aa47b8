// Stand-in for a library-internal deferred computation (not in this tree): it computes one value.
package serviceHelper;

public interface ResultProvider {
    Object compute();
}
