// Stand-in for a library-internal JSON encoder factory (not in this tree): its setup.
package jsonencoding;

public class JsonEncoderFactory {
    public final JsonEncoderConfig config = new JsonEncoderConfig();
}
