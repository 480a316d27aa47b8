// Stand-in for a library-internal lazy entry (the copied library's own class is not in this tree): it resolves to its value.
package entries;

public interface Entry {
    Object resolve();
}
