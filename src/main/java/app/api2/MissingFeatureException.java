/*
 * Unchecked exception carrying the absent Feature; its message is always "Missing " followed by
 * that feature's string form.
 */
package app.api2;

import app.api.feature.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {

  public final Feature feature;

  public MissingFeatureException(Feature feature) {
    this.feature = feature;
  }

  @Override
  public final String getMessage() {
    return "Missing " + feature;
  }
}
