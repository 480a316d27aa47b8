/*
 * Class whose only constructor always throws, so it never yields an instance.
 */
package app.lifecycle;

public final class NoInstance {

    public NoInstance() {
        throw null;
    }
}
