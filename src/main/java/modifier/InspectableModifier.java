/*
 * Draw modifier that runs a stored drawing block and then draws the wrapped content. It carries no
 * inspector info and behaves as a single element when folded. It chains to other modifiers through
 * CommonUtils.combineWith, and it compares and hashes by its block alone.
 */
package modifier;

import app.text.CommonUtils;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import androidx.compose.ui.platform.InspectableValueKt;
import androidx.compose.ui.platform.InspectorValueInfo;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class InspectableModifier extends InspectorValueInfo implements DrawModifier {

    public final Function1<DrawScope, Unit> block;

    public InspectableModifier(Function1<DrawScope, Unit> valueCallback) {
        super(InspectableValueKt.getNoInspectorInfo());
        Intrinsics.checkNotNullParameter(InspectableValueKt.getNoInspectorInfo(), "inspectorInfo");
        block = valueCallback;
    }

    @Override
    public void draw(ContentDrawScope scope) {
        Intrinsics.checkNotNullParameter(scope, "<this>");
        // The block draws before drawContent, so the content is painted over the block's output;
        // swapping the two calls would put the block on top.
        block.invoke(scope);
        scope.drawContent();
    }

    @Override
    public boolean any(Function1 predicate) {
        // The interface default tests predicate once against this element.
        return DrawModifier.super.any(predicate);
    }

    @Override
    public Object foldIn(Object initial, Function2 operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        // A single element needs no traversal: the operation runs once on the initial value and
        // this.
        return operation.invoke(initial, this);
    }

    @Override
    public Modifier then(Modifier other) {
        return CommonUtils.combineWith(this, other);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InspectableModifier)) {
            return false;
        }
        // Equality rests only on block, so two instances wrapping the same function object are
        // interchangeable, and hashCode below keeps to that same rule.
        return Intrinsics.areEqual(this.block, ((InspectableModifier) obj).block);
    }

    @Override
    public int hashCode() {
        return this.block.hashCode();
    }
}
