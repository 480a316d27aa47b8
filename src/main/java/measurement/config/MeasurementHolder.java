/*
 * Accepts a measurement object in its constructor but keeps no state.
 */
package measurement.config;

import com.google.android.gms.internal.measurement.zzef;

public final class MeasurementHolder {
   public MeasurementHolder(zzef optimizedMeasurement) {

   }
}
