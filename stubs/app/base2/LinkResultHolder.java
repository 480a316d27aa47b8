// Stand-in for a library-internal account-linking view model (not in this tree).
package app.base2;

public class LinkResultHolder extends ResultHolder {
}
