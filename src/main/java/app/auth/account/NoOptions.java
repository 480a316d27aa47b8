package app.auth.account;

import app.api2.Api2;

/**
 * Options marker with no fields, so all instances carry the same empty state.
 */
public final class NoOptions implements Api2.OptionMarker {
}
