// Stand-in for a library-internal wrapper (the copied library's own class is not in this tree): it hands back what it wraps.
package entries;

public interface EntryWrapper {
    Object unwrap();
}
