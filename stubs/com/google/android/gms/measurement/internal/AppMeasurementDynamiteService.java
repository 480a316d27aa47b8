// Stand-in for the analytics library's dynamite-loaded service (play-services-measurement-sdk
// 21.3.0), whose root object the service tasks and event listeners reach; the served class keeps
// that field package-private. Nothing here loads or starts the service.
package com.google.android.gms.measurement.internal;

import app.measurement.MeasurementContext;

public class AppMeasurementDynamiteService {
    public MeasurementContext OooO00o;
}
