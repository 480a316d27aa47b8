/*
 * Callback interface that receives one Result of type R through onResult.
 */
package app.api2;

public interface ResultCallback<R extends Result> {

  void onResult(R r);
}
