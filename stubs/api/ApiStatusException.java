// Stand-in for a library-internal API status exception (not in this tree): the status code of the failed call.
package api;

public class ApiStatusException extends Exception {
    public final int statusCode;

    public ApiStatusException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }
}
