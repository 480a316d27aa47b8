// Stand-in for the material transformation class that behavior.LegacyDensity extends without
// adding members (a deprecated name kept for old layouts); nothing of it is called.
package event;

public class EventBus {
}
