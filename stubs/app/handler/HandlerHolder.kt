// Stand-ins for material's transient bar (minified): the merged MultiClickListener's kind 1 runs a
// bar's action click, then dismisses the bar with event 1 (action). Nothing builds one; no job
// reaches it. Called members only.
package app.handler

interface HandlerHolder {
    fun dispatch(event: Int)
}

/** Sends the dismiss message (what 1, the event as arg1) to the bar handler. */
class HandlerHolderImpl : HandlerHolder {
    override fun dispatch(event: Int) {
        notice.HandlerHolder.handler.obtainMessage(1, event, 0, this).sendToTarget()
    }
}
