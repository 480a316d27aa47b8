/*
 * Abstract source whose one method yields a raw, untyped PendingResult.
 */
package app.api2;

public abstract class PendingResultSource<R extends Result, S extends Result> {

  public abstract PendingResult getPendingResult();
}
