// Stand-in for a library-internal encoding failure (not in this tree).
package encoders;

public class EncodeFailedException extends Exception {
    public EncodeFailedException(String message) {
        super(message);
    }
}
