/*
 * Supplies the adapter's font LiveData from TypefaceCache, using the activity as context. Kind 0
 * asks for sf_pro_regular and every other kind asks for sf_pro_bold.
 */
package launcher.home

import app.dialog.TypefaceCache
import com.callanix.lock.app.hider.R
import app.callback.ClickAction

class FontProvider(private val owner: HomeAdapter, private val kind: Int) : ClickAction {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> TypefaceCache.getTypefaceLiveData(owner.activity, R.font.sf_pro_regular)
            else -> TypefaceCache.getTypefaceLiveData(owner.activity, R.font.sf_pro_bold)
        }
    }
}
