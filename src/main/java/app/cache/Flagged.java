/*
 * Pairs a value of any type with a boolean flag, both public mutable fields.
 */
package app.cache;

public final class Flagged<T> {

    public T value;
    public boolean flag;

    public Flagged(T value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }
}
