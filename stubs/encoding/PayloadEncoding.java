// Stand-in for a library-internal payload encoding (not in this tree): the name of the encoding stored events use.
package encoding;

public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}
