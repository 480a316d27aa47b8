// Stand-in for a library-internal encoding failure (not in this tree), unchecked like the encoders library's own.
package encoders;

public class EncodeFailedException extends RuntimeException {
    public EncodeFailedException(String message) {
        super(message);
    }
}
