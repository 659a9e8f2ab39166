package app.clock

import android.view.View

/** A screen part whose search view is marked active while its search field holds text. */
interface SearchHolder {
    val searchView: View
}
