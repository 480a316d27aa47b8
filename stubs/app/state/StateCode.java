// Stand-in for a library-internal sign-in failure code (not in this tree): the code it carries.
package app.state;

public class StateCode extends Exception {
    public final int code;

    public StateCode(int code) {
        super("sign-in failed with code " + code);
        this.code = code;
    }
}
