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
import androidx.compose.ui.viewinterop.AndroidView
import app.glass2.GlassSettings
import app.model.PlanResult
import com.pritaria.jalnovia.widget.GlassView
import com.pritaria.jalnovia.global.R

@Composable
internal fun GestureTipContent(gestureState: PlanResult, title: String) {
    Row(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxHeight().padding(8.dp)) {
            // This weight and the Spacer's split the leftover height equally, keeping the back
            // text at the bottom.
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
            // Read during composition because the click lambda cannot read a CompositionLocal; the
            // cast throws if the context is not an Activity.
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
        val scale = remember { mutableStateOf(1f) }
        // zoomChange is a factor, so pinches multiply: 1.5 then 2 gives scale 3. Scale starts at
        // 1, meaning no zoom, and stays within 0.5 to 4: 3.0 × 1.5 = 4.5 is kept as 4.0.
        val transformableState = rememberTransformableState { zoomChange, _, _ ->
            scale.value = (scale.value * zoomChange).coerceIn(0.5f, 4.0f)
        }
        val translationX = remember { mutableStateOf(0f) }
        val translationY = remember { mutableStateOf(0f) }
        // graphicsLayer comes before the input modifiers, so drag and pinch read layer-local
        // coordinates, which is why the drag is rescaled.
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

// The plan drawn by the View-based GlassView at the glass settings' font size.
@Composable
internal fun GestureView(scheme: PlanResult, modifier: Modifier = Modifier) {
    AndroidView(
        factory = { context ->
            GlassView(context).apply {
                // Percent is held as a whole number, so 120 becomes a factor of 1.2.
                setFontPercent(GlassSettings.instance.percent / 100.0f)
                setGlassScheme(scheme)
            }
        },
        modifier = modifier,
    )
}
