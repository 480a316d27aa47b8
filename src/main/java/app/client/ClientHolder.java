package app.client;

/**
 * What a screen keeps once its views are bound: the kind, the screen and the helper it was made with.
 */
public final class ClientHolder {
    public final int kind;
    public final Object owner;
    public final Object helper;

    public ClientHolder(int kind, Object owner, Object helper) {
        this.kind = kind;
        this.owner = owner;
        this.helper = helper;
    }
}
