/*
 * Subclass of Api that adds no fields or methods of its own.
 */
package app.lifecycle;

import app.api2.Api;

public class BaseTaskCallback extends Api {
}
