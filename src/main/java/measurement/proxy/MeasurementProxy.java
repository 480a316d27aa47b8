/*
 * Wraps another MeasurementApi and forwards every call to it unchanged, passing arguments straight
 * through and returning the delegate's results as they come back, including nulls. It adds no
 * checks, caching or state, so behaviour and exceptions are exactly those of the delegate.
 */
package measurement.proxy;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import app.measurement.MeasurementApi;

public final class MeasurementProxy extends AbstractMeasurementProxy {
   /**
    * Fixed at construction; if it is null, every forwarded call throws NullPointerException.
    */
   public final MeasurementApi delegate;

   public MeasurementProxy(MeasurementApi delegate) {
      this.delegate = delegate;
   }

   @Override
   public final List getConditionalUserProperties(String origin, String conditional) {
      return this.delegate.getConditionalUserProperties(origin, conditional);
   }

   @Override
   public final Map getUserProperties(String origin, String propertyName, boolean getBoolean) {
      return this.delegate.getUserProperties(origin, propertyName, getBoolean);
   }

   @Override
   public final void setConditionalUserProperty(Bundle bundle) {
      this.delegate.setConditionalUserProperty(bundle);
   }

   @Override
   public final void logEvent(String origin, String eventName, Bundle bundle) {
      this.delegate.logEvent(origin, eventName, bundle);
   }

   @Override
   public final void clearConditionalUserProperty(String origin, String propertyName, Bundle bundle) {
      this.delegate.clearConditionalUserProperty(origin, propertyName, bundle);
   }

   @Override
   public final void beginAdUnitExposure(String advertId) {
      this.delegate.beginAdUnitExposure(advertId);
   }

   @Override
   public final void endAdUnitExposure(String advertId) {
      this.delegate.endAdUnitExposure(advertId);
   }

   @Override
   public final int getMaxUserProperties(String packageName) {
      return this.delegate.getMaxUserProperties(packageName);
   }

   @Override
   public final long getCurrentTimestamp() {
      return this.delegate.getCurrentTimestamp();
   }

   @Override
   public final String getAppInstanceId() {
      return this.delegate.getAppInstanceId();
   }

   @Override
   public final String getCurrentScreenName() {
      return this.delegate.getCurrentScreenName();
   }

   @Override
   public final String getCurrentScreenClass() {
      return this.delegate.getCurrentScreenClass();
   }

   @Override
   public final String getGmpAppId() {
      return this.delegate.getGmpAppId();
   }
}
