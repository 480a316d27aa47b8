package app.util2;

/**
 * Simple static methods to be called at the start of your own methods to verify correct arguments
 * and state.
 *
 */
public final class Preconditions {

  /**
   * Ensures that an object reference passed as a parameter to the calling method is not null.
   *
   * @param reference an object reference
   * @throws NullPointerException if {@code reference} is null
   */
  public static void checkNotNull(Object reference,
      String errorMessageTemplate,
      Object... errorMessageArgs) {
    if (reference == null) {
      // The message is formatted only when the check fails, so passing checks never pay for
      // String.format.
      throw new NullPointerException(
          String.format(errorMessageTemplate, errorMessageArgs));
    }
  }
}
