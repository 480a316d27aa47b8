package app.print

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The print preview task, launched on the preview page's lifecycle scope whenever the layout
 * changes: shows the progress, has the host activity build the pages for the layout and puts them,
 * one under the other, into the page's container.
 */
class ApplySettingsTask(
    val fragment: PrintSetFragment,
    val layoutInfo: LayoutInfo,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding = fragment.binding ?: return
        val container = binding.container as FrameLayout
        binding.progress.visibility = View.VISIBLE
        container.removeAllViews()
        val pages = LinearLayout(fragment.requireContext())
        pages.orientation = LinearLayout.VERTICAL
        for (page in (fragment.requireActivity() as PageViewsProvider).buildViews(layoutInfo)) {
            pages.addView(page as View)
        }
        container.addView(pages)
        binding.progress.visibility = View.GONE
    }
}
