// Stand-in for a library-internal mapping callback (not in this tree): it maps one value to the next.
package dispatch;

public interface Dispatchable {
    Object apply(Object input) throws Exception;
}
