/*
 * Runnable that carries a timestamp to one of three handlers, chosen by kind. Kind 0 passes the
 * time to a PrintScheme. Kind 1 stores it as the session timeout and logs it. Any other kind runs
 * activity-resume handling on a MainThreadHandlerComponent. The target is cast according to kind,
 * so it must have the matching type, or run throws ClassCastException.
 */
package app.measurement;

public final class TaskRunnable implements Runnable {
    public final long time;
    /**
     * 0 and 1 select the first two paths, and any other value selects the resume path.
     */
    public final int kind;
    public final ForwardingTask target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((PrintScheme) this.target).processTime(this.time);
                return;
            // Kind 1 writes the value into the sessionTimeout preference first and then logs it at
            // verbose level.
            case 1:
                ((MeasurementContext) ((AdExposureTracker) this.target).context).preferences().sessionTimeout.setLong(this.time);
                ((MeasurementContext) ((AdExposureTracker) this.target).context).logger().verbose.logValue(this.time, "Session timeout duration set");
                return;
            default:
                MainThreadHandlerComponent mainThreadHandlerComponent = (MainThreadHandlerComponent) this.target;
                long time = this.time;
                mainThreadHandlerComponent.checkThread();
                // After the thread check and syncState, the resume time is logged and the session
                // timer may then be reset.
                mainThreadHandlerComponent.syncState();
                ((MeasurementContext) mainThreadHandlerComponent.context).logger().debug.logValue(time, "Activity resumed, time");
                // With this flag on, the reset depends on the component's enabled field. With it
                // off, the reset depends on the stored inBackground preference. In both cases, an
                // always-on config forces the reset.
                if (((MeasurementContext) mainThreadHandlerComponent.context).config.isFlagEnabled(null, FlagRegistry.clientSessionsEnableFixBackgroundEngagement)) {
                    if (((MeasurementContext) mainThreadHandlerComponent.context).config.isAlwaysOn() || mainThreadHandlerComponent.enabled) {
                        SessionTimer sessionTimer = mainThreadHandlerComponent.uploadHelper;
                        sessionTimer.component.checkThread();
                        sessionTimer.delayedTask.cancel();
                        // A reset cancels the pending delayed task and sets start and last time to
                        // the resume time. For example, resuming at 5000 leaves both at 5000.
                        sessionTimer.startTime = time;
                        sessionTimer.lastTime = time;
                    }
                } else if (((MeasurementContext) mainThreadHandlerComponent.context).config.isAlwaysOn() || ((MeasurementContext) mainThreadHandlerComponent.context).preferences().inBackground.getBoolean()) {
                    // This branch reads inBackground before the dispatcher's owner clears it
                    // further down. That order matters when both reach the same preferences.
                    SessionTimer sessionTimer2 = mainThreadHandlerComponent.uploadHelper;
                    sessionTimer2.component.checkThread();
                    sessionTimer2.delayedTask.cancel();
                    sessionTimer2.startTime = time;
                    sessionTimer2.lastTime = time;
                }
                ConfigLookup configLookup = mainThreadHandlerComponent.dispatcher;
                ((MainThreadHandlerComponent) configLookup.owner).checkThread();
                TimedDispatchTask timedDispatchTask = (TimedDispatchTask) configLookup.key;
                // Any pending TimedDispatchTask is removed from the owner's handler before the
                // background flag is cleared.
                if (timedDispatchTask != null) {
                    ((MainThreadHandlerComponent) configLookup.owner).handler.removeCallbacks(timedDispatchTask);
                }
                ((MeasurementContext) ((MainThreadHandlerComponent) configLookup.owner).context).preferences().inBackground.setBoolean(false);
                MainThreadHandlerComponent mainThreadHandlerComponent2 = (MainThreadHandlerComponent) configLookup.owner;
                mainThreadHandlerComponent2.checkThread();
                mainThreadHandlerComponent2.enabled = false;
                ActivityTracker activityTracker = mainThreadHandlerComponent.serviceConnection;
                activityTracker.component.checkThread();
                // The tracker is updated with wall-clock time rather than the passed resume time,
                // and only when the context reports enabled.
                if (((MeasurementContext) activityTracker.component.context).isEnabled()) {
                    activityTracker.updateTime(System.currentTimeMillis(), false);
                    return;
                }
                return;
        }
    }

    /**
     * The arguments come in the order target, time, kind, which differs from the field order.
     */
    public TaskRunnable(ForwardingTask target, long time, int kind) {
        this.kind = kind;
        this.target = target;
        this.time = time;
    }
}
