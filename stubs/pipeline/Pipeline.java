// Stand-in for a library-internal pipeline (not in this tree): a stage maps one value to the next.
package pipeline;

public final class Pipeline {
    public interface Stage {
        Object apply(Object input) throws Exception;
    }
}
