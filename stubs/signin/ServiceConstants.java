// Stand-in for a library-internal sign-in service constant holder (not in this tree): the client's version code.
package signin;

public final class ServiceConstants {
    public static final int VERSION_CODE = 1;
}
