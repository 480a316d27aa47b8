/*
 * Checked exception holding only the non-zero availability code from ensureAvailable.
 */
package app.api.feature;

public final class ResolutionRequiredException extends Exception {
   public final int errorCode;

   public ResolutionRequiredException(int errorCode) {
      this.errorCode = errorCode;
   }
}
