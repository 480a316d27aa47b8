// Stand-in for a library-internal credential view model (not in this tree).
package app.handlers;

import app.base2.ResultHolder;

public class CredentialResultHolder extends ResultHolder {
}
