// Stand-in for a library-internal user-cancelled sign-in (not in this tree).
package app.result;

public class CancelledException extends Exception {
    public CancelledException() {
        super("The user cancelled the sign-in");
    }
}
