/*
 * Shows a full-screen row with two parts: a left column holding a tip, the title and a back link,
 * and to its right a plan view that can be pinched and dragged. Pinches go through ZoomClamp into
 * a shared scale state. Drags go through dragGestureTip, which reads that same scale. Both results
 * reach the view through graphicsLayer. The scale and offsets are remembered, so they survive
 * recomposition but reset when this content leaves composition.
 */
package app.glass

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.PlanResult
import com.pritaria.jalnovia.global.R

@Composable
internal fun GestureTipContent(gestureState: PlanResult, title: String) {
    Row(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxHeight().padding(8.dp)) {
            // This weight and the Spacer's weight split the column's spare height evenly, which
            // pushes the back link to the bottom.
            Text(
                text = stringResource(R.string.gesture_tip),
                modifier = Modifier.weight(1f),
                color = Color.White,
                fontSize = 12.sp,
            )
            Text(
                text = title,
                color = Color.DarkGray,
                fontSize = 16.sp,
                textAlign = TextAlign.Left,
            )
            Spacer(modifier = Modifier.weight(1f))
            // The cast needs the hosting context to be an Activity, or it throws
            // ClassCastException.
            val activity = LocalContext.current as Activity
            Text(
                text = stringResource(R.string.back),
                modifier = Modifier
                    .clickable { activity.finish() }
                    .padding(8.dp),
                color = Color.LightGray,
                textAlign = TextAlign.Center,
            )
        }
        // One float state is read by both the zoom handler and the drag handler, so drags follow
        // the current zoom.
        val scale = remember { mutableFloatStateOf(1f) }
        // zoomChange is a factor, so pinches multiply: 1.5 then 2 gives scale 3. Scale starts at
        // 1, meaning no zoom, and ZoomClamp keeps it within 0.5 to 4.
        val zoomClamp = remember { ZoomClamp(scale) }
        val transformableState = rememberTransformableState { zoomChange, panChange, rotationChange ->
            zoomClamp.invoke(zoomChange, panChange, rotationChange)
        }
        // The offsets are in pixels and start at 0. dragGestureTip adds scale times drag, so at
        // scale 2 a 10 px drag moves the view 20 px.
        val translationX = remember { mutableStateOf(0f) }
        val translationY = remember { mutableStateOf(0f) }
        // pointerInput(Unit) starts the drag loop once. It still sees later changes because it
        // holds the state objects, not copies of their values.
        GestureView(
            gestureState,
            Modifier
                .graphicsLayer(
                    scaleX = scale.value,
                    scaleY = scale.value,
                    translationX = translationX.value,
                    translationY = translationY.value,
                )
                .pointerInput(Unit) { dragGestureTip(translationX, scale, translationY) }
                .transformable(transformableState)
                .padding(8.dp),
        )
    }
}

// The plan drawn by the View-based GlassView at the glass settings' font size (GlassViewKt).
@Composable
internal fun GestureView(scheme: PlanResult, modifier: Modifier = Modifier) {
    GlassViewKt.GlassView(scheme, modifier, currentComposer, 0, 0)
}
