/*
 * Links a ConstraintWidgetContainer to an outside measurer. measure() copies a widget's dimension
 * behaviors and current size into one reused MeasureInfo, lets a MeasureTarget fill in the
 * measured size and baseline, and writes them back to the widget. applyDimensions sets the
 * container's size with its minimums zeroed and then restored, and runs container.layout().
 * collectMatchConstraints gathers children with match-constraints (behavior 3) on either axis and
 * flags the dependency graph for rebuild. Because measureState is shared, values read from it are
 * overwritten by the next measure() call.
 */
package app.layout.constraint;


import java.util.ArrayList;

import app.layout.widgets.ConstraintWidget;
import app.layout.widgets.ConstraintWidgetContainer;

/**
 * An ConstraintWidget measurement
 */
public final class ConstraintMeasurer {

    /**
     * 负责管理测量子元素的ConstraintWidgetContainer容器
     */
    public ConstraintWidgetContainer container;
    /**
     * Refilled from scratch by each collectMatchConstraints call.
     */
    public final ArrayList<ConstraintWidget> widgets = new ArrayList<>();
    public MeasureInfo measureState = new MeasureInfo();

    public ConstraintMeasurer(ConstraintWidgetContainer constraintWidgetContainer) {
        this.container = constraintWidgetContainer;
    }

    /**
     * The implementation must set the measured fields; any it leaves untouched keep their values
     * from the previous call, since measure() resets only measuredNeedsSolverPass and
     * measureStrategy.
     */
    public interface MeasureTarget {
        void measure(ConstraintWidget widget, MeasureInfo measure);
    }


    /**
     * Carries inputs (behaviors, current dimensions, strategy) to the measurer and its results
     * (measured size, baseline, solver-pass flag) back.
     */
    public static final class MeasureInfo {
        public int horizontalBehavior;
        public int verticalBehavior;
        public int horizontalDimension;
        public int verticalDimension;
        public int measuredWidth;
        public int measuredHeight;
        public boolean measuredHasBaseline;
        public int measuredBaseline;
        public boolean measuredNeedsSolverPass;
        public int measureStrategy;

        public MeasureInfo() {
        }
    }

    /**
     * Measures the widget and applies the measured size and baseline to it.
     *
     * @param measurer        the object responsible of measuring
     * @param widget          the widget we want to measure
     * @param measureStrategy the strategy stored in the measure bucket during the call
     * @return true if a further solver pass is needed
     */
    public final boolean measure(MeasureTarget measurer, ConstraintWidget widget, int measureStrategy) {
        measureState.horizontalBehavior = widget.dimensionBehaviors[0];
        measureState.verticalBehavior = widget.dimensionBehaviors[1];
        measureState.horizontalDimension = widget.getWidth();
        measureState.verticalDimension = widget.getHeight();
        MeasureInfo measure = measureState;
        measure.measuredNeedsSolverPass = false;
        measure.measureStrategy = measureStrategy;
        // behavior 3: match constraints
        boolean horizontalMatchConstraints =
                measure.horizontalBehavior == 3;
        boolean verticalMatchConstraints =
                measure.verticalBehavior == 3;
        // A ratio applies only on an axis that is match constraints and only when the widget's
        // ratio is positive.
        boolean horizontalUseRatio = horizontalMatchConstraints && widget.dimensionRatio > 0;
        boolean verticalUseRatio = verticalMatchConstraints && widget.dimensionRatio > 0;
        // a resolved ratio default (4) is measured as wrap content (1)
        if (horizontalUseRatio && widget.matchConstraintDefaults[0] == 4) {
            measure.horizontalBehavior = 1;
        }
        if (verticalUseRatio && widget.matchConstraintDefaults[1] == 4) {
            measure.verticalBehavior = 1;
        }
        measurer.measure(widget, measure);
        widget.setWidth(measure.measuredWidth);
        widget.setHeight(measure.measuredHeight);
        widget.hasBaseline = measure.measuredHasBaseline;
        int baseline = measure.measuredBaseline;
        widget.baselineDistance = baseline;
        // This later assignment decides the flag: a baseline of 0 leaves hasBaseline false even if
        // measuredHasBaseline was true.
        widget.hasBaseline = baseline > 0;
        // The strategy is cleared so it holds only during the measurer call.
        measure.measureStrategy = 0;
        return measure.measuredNeedsSolverPass;
    }

    /**
     * The minimums are zeroed while width and height are set, then restored, with a negative
     * minimum stored as 0 (for example, -5 becomes 0).
     */
    public final void applyDimensions(ConstraintWidgetContainer layout, int widthMeasureSpec, int heightMeasureSpec) {
        int minWidth = layout.minWidth;
        int minHeight = layout.minHeight;
        layout.minWidth = 0;
        layout.minHeight = 0;
        layout.setWidth(widthMeasureSpec);
        layout.setHeight(heightMeasureSpec);
        if (minWidth < 0) {
            layout.minWidth = 0;
        } else {
            layout.minWidth = minWidth;
        }
        if (minHeight < 0) {
            layout.minHeight = 0;
        } else {
            layout.minHeight = minHeight;
        }
        // Lays out this measurer's own container, which need not be the layout argument.
        container.layout();
    }

    public final void collectMatchConstraints(ConstraintWidgetContainer layout) {
        widgets.clear();
        int count = layout.children.size();
        for (int i = 0; i < count; i++) {
            ConstraintWidget widget = layout.children.get(i);
            int[] behaviors = widget.dimensionBehaviors;
            if (behaviors[0] == 3
                    || behaviors[1] == 3) {
                widgets.add(widget);
            }
        }
        layout.dependencyGraph.needsRebuild = true;
    }
}
