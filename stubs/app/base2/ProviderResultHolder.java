// Stand-in for a library-internal provider view model (not in this tree).
package app.base2;

public class ProviderResultHolder extends ResultHolder {
}
