/*
 * Concrete, empty subclass of SignInCallbacksStub that adds no behaviour of its own.
 */
package signin;

public class SignInCallbacksAdapter extends SignInCallbacksStub {

}
