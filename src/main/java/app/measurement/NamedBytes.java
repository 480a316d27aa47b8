/*
 * Immutable holder pairing a byte array with a name and a type string.
 */
package app.measurement;

public final class NamedBytes {
    public final byte[] data;
    public final String name;
    public final String type;

    public NamedBytes(byte[] data, String name, String type) {
        this.data = data;
        this.name = name;
        this.type = type;
    }
}
