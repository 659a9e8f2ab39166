package app.dialog

import android.view.View

/**
 * Closes the dialog DialogHelper holds; kind 0 is the month picker's cancel button.
 */
class DialogDismissClickListener(private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        DialogHelper.dismissDialog()
    }
}
