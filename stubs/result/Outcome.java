// Stand-in for a library-internal sign-in outcome (not in this tree): a value or the failure that replaced it.
package result;

public class Outcome {
    public final Object value;
    public final Throwable error;

    private Outcome(Object value, Throwable error) {
        this.value = value;
        this.error = error;
    }

    public static Outcome success(Object value) {
        return new Outcome(value, null);
    }

    /** Neither a value nor a failure yet: the work is under way. */
    public static Outcome loading() {
        return new Outcome(null, null);
    }

    public static Outcome failure(Throwable error) {
        return new Outcome(null, error);
    }
}
