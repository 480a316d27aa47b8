// Stand-in for ConstraintLayout's Pools.SimplePool (package-private in constraintlayout-core
// 1.0.4): a pool of reusable objects of the given capacity, holding the given count.
package app.solver;

public class ObjectPool {
    public final Object[] pool;
    public int size;

    public ObjectPool(int capacity, int size) {
        this.pool = new Object[capacity];
        this.size = size;
    }
}
