/*
 * Single-method interface for objects that expose a release operation.
 */
package app.api2;

public interface Releasable {

  void release();
}
