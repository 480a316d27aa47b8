// Stand-in for ConstraintLayout's solver container as ConstraintMeasurer uses it: its children,
// minimum size and dependency graph; layout settles the container at no less than its minimum size.
package app.layout.widgets;

import java.util.ArrayList;

public class ConstraintWidgetContainer extends ConstraintWidget {
    public final ArrayList<ConstraintWidget> children = new ArrayList<>();
    public final DependencyGraph dependencyGraph = new DependencyGraph();
    public int minWidth;
    public int minHeight;

    public void layout() {
        setWidth(Math.max(getWidth(), minWidth));
        setHeight(Math.max(getHeight(), minHeight));
        dependencyGraph.needsRebuild = false;
    }

    public static final class DependencyGraph {
        public boolean needsRebuild;
    }
}
