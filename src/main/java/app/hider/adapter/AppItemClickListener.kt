/*
 * Handles a tap on an app row: outside hide mode, an app whose package is already in the adapter's
 * hidden list only gets a toast, and any other tap passes the holder's current position to the
 * adapter's callback.
 */
package app.hider.adapter

import android.view.View

import com.callanix.lock.app.hider.R

import app.helpers.AndroidUtils.Companion.showToastOnUi

class AppItemClickListener(
    val adapter: AppLockAdapter,
    val position: Int,
    val holder: ImageItemHolder,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val packageName = adapter.appList[position].appInfo?.packageName
        if (adapter.hiddenList.contains(packageName) && !adapter.hideMode) {
            val message = adapter.activity.getString(R.string.app_is_already_hide)
            adapter.activity.showToastOnUi(message, true)
        } else {
            adapter.onItemClick.invoke(holder.absoluteAdapterPosition)
        }
    }
}
