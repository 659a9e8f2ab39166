package app.transition

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections
import java.util.LinkedList

class DialogManager(activity: Activity?) {

    val activity: Activity = activity
            ?: throw IllegalArgumentException("Activity is null")
    val queue = LinkedList<AudioViewHolder>()
    val listener = ManagerTransitionListener(this)
    var target: DataFetcher? = null
    var showing = false;
    var enabled = false;
    var pending = false;

    /**
     * Removes one item per call on a background thread, then attaches its DraggableView over the
     * decor view on the main thread.
     */
    fun startProcessing(){
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val item = queue.remove()
                withContext(Dispatchers.Main){
                    val current = activity ?: throw IllegalArgumentException("Dialog is null")
                    val wnd = current.window.decorView as ViewGroup
                    val params = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    val content = wnd.findViewById<View>(android.R.id.content) as ViewGroup
                    wnd.addView(
                        DraggableView( current, wnd, content, item, listener), params
                    )
                }
            }catch (e: Throwable){
                withContext(Dispatchers.Main){
                    showing = false
                }
            }
        }
    }


    fun processQueueIfIdle(){
        // showing prevents a second item from starting while one is displayed.
        if(queue.isNotEmpty() && showing.not()){
            showing = true
            startProcessing()
        }
    }

    fun enqueue(vararg items: AudioViewHolder){
        // Adding items does not start display; call processQueueIfIdle afterwards.
        Collections.addAll(queue, *items)
    }
}
