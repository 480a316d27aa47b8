/*
 * Subclass of MeasureStateBase whose constructor only forwards its argument.
 */
package app.layout.constraint;

public final class MeasureState extends MeasureStateBase {

    public MeasureState(SpanTextUtil behavior2) {
        super(behavior2);
    }
}
