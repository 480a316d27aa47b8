// Stand-in for a library-internal pipeline stage (not in this tree): it yields its result.
package pipeline;

public interface Stage {
    Object result();
}
