// Stand-in for a library-internal task chain (not in this tree): each step maps one value to the next.
package tasks;

public final class TaskChain {
    public static final class Steps {
        public interface Step {
            Object apply(Object input) throws Exception;
        }
    }
}
