// Stand-in for the ConstraintLayout solver type a MeasureState is built on (not public in the
// served constraintlayout-core); nothing of it is called.
package app.layout.constraint;

public class SpanTextUtil {
}
