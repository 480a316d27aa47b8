package app.task.schedule;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

// 定时闹钟标志读取
public final class AlarmFlagReader implements Runnable {

    @Override
    public final void run() {
        // Reading the static field makes the JVM load and initialize the receiver class if it has
        // not been already.
        int flag = AlarmManagerSchedulerBroadcastReceiver.OooO00o;
    }
}
