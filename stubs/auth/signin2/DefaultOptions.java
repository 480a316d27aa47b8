// Stand-in for a library-internal sign-in options object (not in this tree): the defaults, with nothing set.
package auth.signin2;

public final class DefaultOptions {
}
