// Stand-in for appcompat's delegate-side menu callback type that ToolbarMenuWrapper's no-op callback implements.
package app.ui;

public final class ContentOptimizer {
    public interface ActionBarMenuHandler {
    }
}
