package app.listener

import android.view.View
import app.dialog.DialogHelper
import app.hider.callback.CardFormCallback
import kotlin.jvm.internal.Ref

/**
 * Kind 2 is the month picker's confirm button: the picker closes and the callback gets the month
 * and year that the shared refs hold at click time.
 */
class ActionClickListener(
    private val kind: Int,
    private val callback: Any,
    private val first: Any,
    private val second: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        @Suppress("UNCHECKED_CAST")
        val month = (first as Ref.ObjectRef<String?>).element
        val year = (second as Ref.IntRef).element
        DialogHelper.dismissDialog()
        (callback as CardFormCallback).invoke(month, year)
    }
}
