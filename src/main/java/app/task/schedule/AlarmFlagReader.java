package app.task.schedule;

// 定时闹钟标志读取
public final class AlarmFlagReader implements Runnable {

    @Override
    public final void run() {
        // The alarm receiver (transport-runtime's AlarmManagerSchedulerBroadcastReceiver) hands this
        // to the uploader as its done-callback: once the upload is over nothing is left to do.
    }
}
