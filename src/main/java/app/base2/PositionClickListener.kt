package app.base2

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import com.callanix.lock.app.hider.browser.BrowserActivity

/**
 * The screens' back handler. Type 3 is the browser's: back closes the fragment shown over it, then
 * steps back in the page history, then leaves. Any other type is BaseActivity's: back runs the
 * screen's initViews().
 */
class PositionClickListener(private val activity: ComponentActivity, private val type: Int) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        if (type == 3) {
            val browser = activity as BrowserActivity
            val webView = BrowserActivity.webView
            when {
                browser.supportFragmentManager.backStackEntryCount > 0 -> browser.supportFragmentManager.popBackStack()
                webView != null && webView.canGoBack() -> webView.goBack()
                else -> browser.finish()
            }
            return
        }
        (activity as BaseActivity<*>).initViews()
    }
}
