// Stand-in for a library-internal multi-factor session base (not in this tree): its kind and message.
package status;

public abstract class StatusInfo {
    public final int kind;
    public String message;

    public StatusInfo(int kind) {
        this.kind = kind;
    }
}
