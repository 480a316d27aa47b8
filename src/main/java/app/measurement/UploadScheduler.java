/*
 * Clears pending upload work rather than scheduling it. Both initialization and cancelUpload
 * cancel the upload alarm broadcast and, on API 24 and above, the JobScheduler job with a
 * package-derived id. cancelUpload also needs the component to be initialized, logs, and cancels
 * the Uploader task, which is created lazily and then reused. The alarm manager is fetched once
 * per instance, and the job id is computed once and cached.
 */
package app.measurement;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.android.gms.internal.measurement.zzbs;

public final class UploadScheduler extends Component {
    /**
     * Field initializers run after the super constructor, so the container is already set here;
     * getSystemService may return null, hence the null checks before use.
     */
    public final AlarmManager alarmManager = (AlarmManager) ((MeasurementContext) this.container).context.getSystemService("alarm");
    public Integer jobId;
    public Uploader uploader;

    public UploadScheduler(UploadController uploadController) {
        super(uploadController);
    }

    public final DelayedTask getUploader() {
        if (this.uploader == null) {
            // Created on first use; later calls return the same instance.
            this.uploader = new Uploader(this, this.owner.app, 1);
        }
        return this.uploader;
    }

    public final void cancelUpload() {
        // Throws IllegalStateException if initialize has not completed.
        checkInitialized();
        ((MeasurementContext) this.container).getLogger().info.log("Unscheduling upload");
        AlarmManager manager = this.alarmManager;
        if (manager != null) {
            manager.cancel(getUploadIntent());
        }
        getUploader().cancel();
        if (Build.VERSION.SDK_INT >= 24) {
            JobScheduler jobScheduler = (JobScheduler) ((MeasurementContext) this.container).context.getSystemService("jobscheduler");
            if (jobScheduler != null) {
                jobScheduler.cancel(getJobId());
            }
        }
    }

    @Override
    public final void onInitialize() {
        // Same alarm and job clearing as cancelUpload, but without the log line, the initialized
        // check or the uploader cancel.
        AlarmManager manager = this.alarmManager;
        if (manager != null) {
            manager.cancel(getUploadIntent());
        }
        if (Build.VERSION.SDK_INT >= 24) {
            JobScheduler jobScheduler = (JobScheduler) ((MeasurementContext) this.container).context.getSystemService("jobscheduler");
            if (jobScheduler != null) {
                jobScheduler.cancel(getJobId());
            }
        }
    }

    public final int getJobId() {
        if (this.jobId == null) {
            // Example: package com.example hashes the string "measurementcom.example";
            // String.hashCode is deterministic, so the same package always yields the same id.
            this.jobId = Integer.valueOf("measurement".concat(String.valueOf(((MeasurementContext) this.container).context.getPackageName())).hashCode());
        }
        return this.jobId.intValue();
    }

    public final PendingIntent getUploadIntent() {
        Context context = ((MeasurementContext) this.container).context;
        // A PendingIntent built with the same request code and an equivalent explicit intent
        // matches earlier ones, which lets AlarmManager.cancel find the registered alarm.
        return PendingIntent.getBroadcast(context, 0, new Intent().setClassName(context, "com.google.android.gms.measurement.AppMeasurementReceiver").setAction("com.google.android.gms.measurement.UPLOAD"), zzbs.zza);
    }
}
