// Stand-in for a library-internal byte string (not in this tree): a write stream's resume token.
package bytes;

public final class ByteData {
    public final byte[] bytes;

    public ByteData(byte[] bytes) {
        this.bytes = bytes;
    }
}
