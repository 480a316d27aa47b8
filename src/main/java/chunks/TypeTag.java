/*
 * Keeps a growing registry of format codes. Each new TypeTag is appended to ALL in creation order,
 * and the static block registers ten codes, with DEFAULT being code 6.
 */
package chunks;

public final class TypeTag {
    public static TypeTag[] ALL = new TypeTag[0];
    public static final TypeTag DEFAULT;
    public int code;

    static {
        new TypeTag(0);
        new TypeTag(1);
        new TypeTag(2);
        new TypeTag(3);
        new TypeTag(4);
        new TypeTag(5);
        DEFAULT = new TypeTag(6);
        new TypeTag(7);
        new TypeTag(32);
        new TypeTag(255);
    }

    public TypeTag(int code) {
        this.code = code;
        // ALL << this
        TypeTag[] tmp = new TypeTag[ALL.length + 1];
        System.arraycopy(ALL, 0, tmp, 0, ALL.length);
        tmp[ALL.length] = this;
        ALL = tmp;
    }
}
