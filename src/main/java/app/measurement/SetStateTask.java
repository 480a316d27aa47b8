/*
 * Updates the upload controller's current app id and state after asserting the database thread. A
 * null name clears the state only when no app id is set or the set one equals origin; any other
 * app id is left as it is. A non-null name wraps session id, name and timestamp in a
 * ConditionalUserProperty and stores it with origin as the current app id, whatever was set
 * before.
 */
package app.measurement;

public final class SetStateTask implements Runnable {
    public final String name;
    public final String origin;
    public final String sessionId;

    public final long timestamp;
    public final MeasurementServiceImpl service;

    public SetStateTask(MeasurementServiceImpl appMeasurementDynamiteService, String str, String str2, String str3, long j) {
        this.service = appMeasurementDynamiteService;
        this.name = str;
        this.origin = str2;
        this.sessionId = str3;
        this.timestamp = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (name == null) {
            UploadController controller = service.uploadController;
            controller.getDatabase().assertThread();
            String current = controller.currentAppId;
            // Only clear the state when no other app holds it
            if (current == null || current.equals(origin)) {
                controller.currentAppId = origin;
                controller.currentState = null;
            }
            return;
        }
        // Constructor order is session id, name, timestamp.
        ConditionalUserProperty conditionalUserProperty = new ConditionalUserProperty(sessionId, name, timestamp);
        UploadController controller = service.uploadController;
        controller.getDatabase().assertThread();
        String current = controller.currentAppId;
        if (current != null) {
            current.equals(origin);
        }
        controller.currentAppId = origin;
        controller.currentState = conditionalUserProperty;
    }
}
