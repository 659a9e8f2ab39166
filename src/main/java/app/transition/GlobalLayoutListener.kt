/*
 * On each layout pass of a DraggableView that is not dismissed, rebuilds its title and subtitle
 * text layouts on a background thread. It then, on the main thread, schedules a ViewAttachAction
 * for the item's view through a DelayedTask, either at once or after that view's next layout.
 */
package app.transition

import android.text.Layout
import android.text.StaticLayout
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.callbacks.DelayedTask
import app.layout.LayoutCallbackListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.min

class GlobalLayoutListener(
    val view: DraggableView,
    val item: Any,
    val container: ViewGroup,
    val attached: Boolean
): ViewTreeObserver.OnGlobalLayoutListener{

    override fun onGlobalLayout() {
        if(view.dismissed.not()){
            CoroutineScope(Dispatchers.Default).launch {
                // Text width is the smaller of the view width and maxWidth, less padding on both
                // sides. For example, width 1080, maxWidth 800 and padding 40 give 720.
                val width: Int = (min(
                    view.width.toDouble(),
                    view.maxWidth.toDouble()) - view.padding * 2).toInt()

                // At zero or negative width the previous layouts are kept unchanged.
                if(width > 0){
                    view.textLayout = StaticLayout(view.text,
                        view.textPaint, width,
                        Layout.Alignment.ALIGN_NORMAL, 1F, 0F, false)
                    val subTitle = view.subtitle
                    // Without a subtitle, the subtitle layout is cleared to null.
                    view.subtitleLayout = if(subTitle != null) StaticLayout(subTitle,
                        view.subtitlePaint, width,
                        Layout.Alignment.ALIGN_NORMAL, 1F, 0F, false)
                    else null
                }
                withContext(Dispatchers.Main) {
                    // item must be a ViewItem, and anything else throws ClassCastException here.
                    val holder = item as ViewItem
                    val task = DelayedTask(28, holder, ViewAttachAction(this, view, container, item, attached))
                    val itemView = holder.view
                    // Run at once if the item's view is already measured, otherwise after its next layout.
                    if (itemView.isLaidOut && itemView.width > 0 && itemView.height > 0) {
                        task.run()
                    } else {
                        val viewTreeObserver = itemView.viewTreeObserver
                        viewTreeObserver.addOnGlobalLayoutListener(
                            LayoutCallbackListener(viewTreeObserver, itemView, task))
                    }
                }
            }
        }
    }
}
