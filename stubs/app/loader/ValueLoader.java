// Stand-in for a library-internal value loader (not in this tree): it loads one value when asked.
package app.loader;

public interface ValueLoader {
    Object load();
}
