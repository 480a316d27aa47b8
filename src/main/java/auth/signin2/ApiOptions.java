package auth.signin2;

import app.api2.Api2;

/**
 * Adds no members to Api2.Client.
 */
public interface ApiOptions extends Api2.Client {}
