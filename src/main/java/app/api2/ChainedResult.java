/*
 * Empty abstract type that PendingResult.then declares as its return type.
 */
package app.api2;

public abstract class ChainedResult<R extends Result> {
}
