// Stand-in for the error handler of a library copy's subscription: told of an error together with
// the source it came from.
package app.listener;

public interface FragmentClickListener {
    void onError(Object source, Throwable error);
}
