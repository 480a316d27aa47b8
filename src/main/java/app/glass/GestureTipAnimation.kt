package app.glass

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

// Moves the content by the drag amount, scaled by the current zoom.
internal suspend fun PointerInputScope.dragGestureTip(
    translationX: MutableState<Float>,
    scale: MutableState<Float>,
    translationY: MutableState<Float>,
) {
    detectDragGestures { change, dragAmount ->
        change.consume()
        // dragAmount is in the scaled layer's local space; multiplying by scale gives screen
        // pixels, so 2x turns 10 into 20.
        translationX.value += scale.value * dragAmount.x
        translationY.value += scale.value * dragAmount.y
    }
}
