/*
 * Runs one event-database lookup for a package, origin and event name, picked by kind: 0 counts
 * matching events, any other value queries them. Both branches run the upload controller's
 * storage-version check, then the database initialization check, before the lookup itself. The
 * result is returned as the Callable's Object.
 */
package app.measurement;

import java.util.concurrent.Callable;

public final class DelegatingCall implements Callable {
   public final int kind;
    public final MeasurementServiceImpl owner;
    public final String packageName;
    public final String origin;

    public final String eventName;

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                owner.uploadController.checkStorageVersion();
                EventDatabase database = owner.uploadController.database;
                UploadController.checkInitialized(database);
                return database.countEvents(packageName, origin, eventName);
            default:
                owner.uploadController.checkStorageVersion();
                EventDatabase database2 = owner.uploadController.database;
                UploadController.checkInitialized(database2);
                return database2.queryEvents(packageName, origin, eventName);
        }

    }

    /**
     * Takes package name, origin and event name in that order, with kind last.
     */
    public DelegatingCall(MeasurementServiceImpl measurementServiceImpl, String str, String str2, String str3, int kind) {
        this.kind = kind;
        this.owner = measurementServiceImpl;
        this.packageName = str;
        this.origin = str2;
        this.eventName = str3;
    }
}
