// Stand-in for a library-internal transform (not in this tree): it maps one value to the next.
package dispatch;

public interface Transformer {
    Object apply(Object input) throws Exception;
}
