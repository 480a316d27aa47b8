// Stand-in for the sign-in API's default client builder (play-services-base keeps its own
// package-private); the sign-in coordinator only holds it.
package auth.signin2;

public final class DefaultOptions {
}
