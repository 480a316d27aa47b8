/*
 * Draw modifier that also exposes a no-argument invalidate, whose effect each implementation
 * defines.
 */
package modifier;

public interface Invalidatable extends DrawModifier {
    void invalidate();
}
