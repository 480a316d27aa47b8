/*
 * Abstract base declaring MeasurementApi, adding no members or behaviour of its own.
 */
package measurement.proxy;

import app.measurement.MeasurementApi;

public abstract class AbstractMeasurementProxy implements MeasurementApi {
}
