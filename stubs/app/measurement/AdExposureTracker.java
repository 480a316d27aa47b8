// Stand-in for the analytics library's campaign tracker (play-services-measurement 21.3.0): it
// holds the screen reporter whose cached referrer the campaign task reports.
package app.measurement;

public final class AdExposureTracker {
    public final ScreenReporter screenReporter;

    public AdExposureTracker(ScreenReporter screenReporter) {
        this.screenReporter = screenReporter;
    }
}
