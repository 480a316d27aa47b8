// Stand-in for a library-internal lazily made value (not in this tree).
package app.support;

public class Lazy {
    public Object value;
}
