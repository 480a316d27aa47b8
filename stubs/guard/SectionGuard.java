// Stand-in for a library-internal guarded section (not in this tree): a section maps one value to the next.
package guard;

public final class SectionGuard {
    public interface Section {
        Object apply(Object input);
    }
}
