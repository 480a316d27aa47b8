// Stand-in for a library-internal user-property task (not in this tree): its callback consumes one value.
package properties;

public final class UserPropertyTask {
    public static final class Callbacks {
        public interface ValueConsumer {
            void consume(Object value);
        }
    }
}
