/*
 * Shows queued highlight hints one at a time as TapTargetView overlays on an activity's decor
 * view. Each step removes the queue head on a background thread, then adds its overlay on the main
 * thread and records it in current. ManagerTransitionListener, shared by all overlays, reads
 * pending, enabled, current and target, and calls startProcessing for the next hint. An empty
 * queue ends the chain, clears showing and finishes the sequence.
 */
package app.transition

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.getkeepsafe.taptargetview.TapTargetView as DraggableView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections
import java.util.LinkedList

class DialogManager(activity: Activity?) {

    /**
     * A null activity fails at construction with IllegalArgumentException.
     */
    val activity: Activity = activity
            ?: throw IllegalArgumentException("Activity is null")
    val queue = LinkedList<HighlightTarget>()
    val listener = ManagerTransitionListener(this)
    var target: TapTargetSequence.Listener? = null
    /** The hint on screen, as handed to the library. */
    var current: TapTarget? = null
    var showing = false;
    var enabled = false;
    var pending = false;

    fun startProcessing(){
        CoroutineScope(Dispatchers.Default).launch {
            try {
                // remove throws NoSuchElementException on an empty queue, and the catch below
                // handles that as the end of the sequence.
                val item = queue.remove()
                withContext(Dispatchers.Main){
                    val current = activity ?: throw IllegalArgumentException("Dialog is null")
                    val wnd = current.window.decorView as ViewGroup
                    // The overlay is added over the whole decor view at MATCH_PARENT size.
                    val params = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    val content = wnd.findViewById<View>(android.R.id.content) as ViewGroup
                    wnd.addView(
                        DraggableView(current, wnd, content, item.toTapTarget().also { this@DialogManager.current = it }, listener), params
                    )
                }
            }catch (e: Throwable){
                withContext(Dispatchers.Main){
                    showing = false
                    // The queue ran out: the whole sequence is over.
                    target?.onSequenceFinish()
                }
            }
        }
    }


    fun processQueueIfIdle(){
        // showing is set before launching, so a second call cannot start a parallel chain. This
        // class clears it only when the queue is found empty.
        if(queue.isNotEmpty() && showing.not()){
            showing = true
            startProcessing()
        }
    }

    /**
     * Items are appended in argument order, and nothing shows until processQueueIfIdle is called.
     */
    fun enqueue(vararg items: HighlightTarget){
        Collections.addAll(queue, *items)
    }

    /** The library's form of one queued hint. */
    private fun HighlightTarget.toTapTarget(): TapTarget =
        TapTarget.forView(view, title, description)
            .outerCircleColor(outerCircleColor)
            .titleTextColor(titleTextColor)
            .descriptionTextColor(descriptionTextColor)
            .targetRadius(targetRadius)
            .tintTarget(tintTarget)
            .also { t -> icon?.let { t.icon(it) } }
}
