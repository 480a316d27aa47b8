package modifier;

import app.text.CommonUtils;

import consentSettings.AnalyticsParams;

import drawing.ContentOptimizer;
import drawing.DrawingScope;

import androidx.compose.ui.platform.o00_2;
import androidx.compose.ui.platform.o0O0ooO_2;

import core.UnitValue;

import functions.Function2;
import functions.ValueCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs a caller block in the draw scope, then draws the wrapped content.
 */
public final class InspectableModifier extends o0O0ooO_2 implements DrawModifier {

    public final ValueCallback<ContentOptimizer, UnitValue> block;

    public InspectableModifier(ValueCallback<ContentOptimizer, UnitValue> valueCallback) {
        super(o00_2.OooO00o_4);
        Intrinsics.checkNotNullParameter(o00_2.OooO00o_4, "inspectorInfo");
        block = valueCallback;
    }

    @Override
    public void draw(DrawingScope scope) {
        Intrinsics.checkNotNullParameter(scope, "<this>");
        block.invoke(scope);
        // Content is drawn after the block, so whatever the block draws sits underneath it.
        scope.drawContent();
    }

    @Override
    public boolean any(ValueCallback predicate) {
        return AnalyticsParams.any(this, predicate);
    }

    /**
     * This is a single element, so operation is applied exactly once, to initial and this.
     */
    @Override
    public Object fold(Object initial, Function2 operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return operation.invoke(initial, this);
    }

    @Override
    public consentSettings.UiModifier then(consentSettings.UiModifier other) {
        return CommonUtils.combineWith(this, other);
    }

    /**
     * Equality and hash depend only on block, so modifiers sharing one block are interchangeable.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InspectableModifier)) {
            return false;
        }
        return Intrinsics.areEqual(this.block, ((InspectableModifier) obj).block);
    }

    @Override
    public int hashCode() {
        return this.block.hashCode();
    }
}
