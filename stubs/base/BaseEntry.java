// Stand-in for a library-internal multi-factor assertion base (not in this tree): its kind and factor id.
package base;

public abstract class BaseEntry {
    public final int kind;
    public String id;

    public BaseEntry(int kind) {
        this.kind = kind;
    }
}
