// Stand-in for a library-internal e-mail check handler (not in this tree): it keeps the last outcome.
package signin;

public class EmailFlow extends SignInViewModel {
}
