// Stand-in for a library-internal lazy holder (not in this tree): the value is made once, on first get.
package registry;

import java.util.concurrent.Callable;

public class SignInManager<T> {
    private final Callable<T> factory;
    private T value;

    public SignInManager(Callable<T> factory) {
        this.factory = factory;
    }

    public synchronized T get() {
        if (value == null) {
            try {
                value = factory.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return value;
    }
}
