// Stand-in for the ConstraintLayout solver state that MeasureState extends (not public in the
// served constraintlayout-core): it keeps the behaviour it is built on.
package app.layout.constraint;

public class MeasureStateBase {
    public final SpanTextUtil behavior;

    public MeasureStateBase(SpanTextUtil behavior) {
        this.behavior = behavior;
    }
}
