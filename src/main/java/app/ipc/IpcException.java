/*
 * Checked exception that carries only a message string.
 */
package app.ipc;

public class IpcException extends Exception {

  public IpcException(String message) {
    super(message);
  }
}
