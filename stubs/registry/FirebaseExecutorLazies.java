// Stand-in for the package-private lazy executors of firebase-common's ExecutorsRegistrar
// (served, but its fields can't be read from here): each executor is made once, on first get.
package registry;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class FirebaseExecutorLazies {
    public static final SignInManager<ScheduledExecutorService> BACKGROUND =
            new SignInManager<>(() -> Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors()));
    public static final SignInManager<ScheduledExecutorService> BLOCKING =
            new SignInManager<>(() -> Executors.newScheduledThreadPool(4));

    private FirebaseExecutorLazies() {
    }
}
