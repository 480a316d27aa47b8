/*
 * Shows one PlanResult, handed over in the intent extra "g", as a full-screen Compose screen with
 * no title bar. A line formatted from its length, width and count is passed along with the scheme
 * into GestureTipContent inside MaterialTheme.
 */
package app.glass

import android.content.res.Resources
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import app.excel.AppUtils
import app.excel.ResourceHelper
import app.model.PlanResult
import com.pritaria.jalnovia.global.R

open class GlassSchemeActivity : ComponentActivity() {
    companion object {
        const val INITIAL_VALUE = 0
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        // Both window changes come before super.onCreate and setContent because
        // requestWindowFeature must be called before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
        )
        super.onCreate(savedInstanceState)

        // The cast throws if the extra is missing or holds another type.
        val planResult = intent.getSerializableExtra("g") as PlanResult
        val scheme = planResult
        val info = ResourceHelper.getFormattedString(
            R.string.glass_view_info,
            scheme.length,
            scheme.width,
            scheme.count,
        )
        // Theme wrapper from the bundled Compose library
        val content: @Composable () -> Unit = {
            MaterialTheme {
                GestureTipContent(scheme, info)
            }
        }

        setContent(content = content)
    }

    /**
     * Each call hands the Resources to AppUtils.applyLocale before returning them, so the
     * adjustment is applied on every lookup, not just once.
     */
    final override fun getResources(): Resources {
        val res = super.getResources()
        AppUtils.applyLocale(res, false)
        return res
    }
}
