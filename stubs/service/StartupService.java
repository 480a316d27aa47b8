// Stand-in for the Firebase service that MyApp starts through ApiKeyConfig: with no Firebase
// project behind it, starting it does nothing.
package service;

public final class StartupService {
    public void init() {
    }
}
