/*
 * Tests the vault's private browser through its own views: bookmarks, history, tabs and the tablet
 * layout. Each test opens the browser from the vault home screen, searches with the start page's
 * search bar, and reads the result from the static webView field, which follows the current tab.
 * Menus are popup windows, so items are chosen by clicking rows of the latest popup's list. Lists
 * are measured and laid out by hand so their rows exist before they are clicked.
 */
package com.callanix.lock.app.hider.browser

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import app.binding.OnboardingBinding
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity
import com.callanix.lock.app.hider.util.Constant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

// The private browser from the vault home's browser button. The WebView engine's own
// callbacks (page started, loaded) are called by the test, as Robolectric's WebView loads nothing.
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BrowserTest {

    private fun open(): BrowserActivity {
        val context = RuntimeEnvironment.getApplication()
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard")
        // Both fields are static, so they are set before the home screen is built instead of
        // keeping whatever an earlier test left in them.
        Constant.isFirstLaunch = false
        app.dialog.DialogHelper.currentDialog = null
        val home = Robolectric.buildActivity(ClockHomeActivity::class.java, Intent(context, ClockHomeActivity::class.java)).setup().get()
        ShadowLooper.idleMainLooper()
        (home.binding as OnboardingBinding).divider.performClick()
        ShadowLooper.idleMainLooper()
        return Robolectric.buildActivity(BrowserActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    /** Searches from the start page's search bar, then lets the page load. */
    private fun search(browser: BrowserActivity, words: String) {
        browser.privateSearchLayout.findViewById<View>(R.id.top_toolbar_search).performClick()
        ShadowLooper.idleMainLooper()
        val field = browser.findViewById<EditText>(R.id.et_search)
        field.setText(words)
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        ShadowLooper.idleMainLooper()
        // The search loads into the static webView, and its last loaded URL is passed to the
        // callbacks as the page address.
        val page = BrowserActivity.webView
        val url = shadowOf(page).lastLoadedUrl
        // Started, then progress 100, then the icon, in the order a real load reports them; the
        // icon is a blank 16 by 16 bitmap.
        shadowOf(page).webViewClient.onPageStarted(page, url, null)
        shadowOf(page).webChromeClient.onProgressChanged(page, 100)
        shadowOf(page).webChromeClient.onReceivedIcon(page, android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888))
    }

    /**
     * Depth-first search returning the first view of the type in pre-order, the root itself
     * included, or null when there is none.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = if (type.isInstance(view)) type.cast(view)
        else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }

    private fun menuItem(index: Int) {
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        // A row is clicked by position with no row view, and the position also serves as the item
        // id.
        menu.performItemClick(null, index, index.toLong())
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun bookmarkIsListedAndOpened() {
        val browser = open()
        search(browser, "cats")
        val bookmarked = shadowOf(BrowserActivity.webView).lastLoadedUrl
        // Only the first page is starred, so the list below must hold exactly one bookmark.
        BrowserActivity.homeIcon.performClick() // the star
        search(browser, "dogs")

        browser.findViewById<View>(R.id.linear_web_menu).performClick()
        menuItem(0) // Bookmark
        val list = browser.findViewById<RecyclerView>(R.id.recyclerView_bookmark)
        // A RecyclerView creates row holders only during layout, so without this
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        assertEquals(1, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(bookmarked, shadowOf(BrowserActivity.webView).lastLoadedUrl)
        // Opening a bookmark also closes the bookmark list, leaving no fragment on the back stack.
        assertEquals(0, browser.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun afterDeletingABookmarkTheOneBelowOpensInTheEditDialog() {
        val browser = open()
        search(browser, "cats")
        BrowserActivity.homeIcon.performClick()
        search(browser, "dogs")
        // Both pages are starred, so two bookmarks are listed.
        BrowserActivity.homeIcon.performClick()

        browser.findViewById<View>(R.id.linear_web_menu).performClick()
        menuItem(0) // Bookmark
        val list = browser.findViewById<RecyclerView>(R.id.recyclerView_bookmark)
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        assertEquals(2, list.adapter!!.itemCount)
        val options = { row: Int -> list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.iv_bookmark_optionmenu).performClick() }
        options(0); menuItem(1) // Delete
        // Laid out again so the row at position 0 is the bookmark that was below the deleted one.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        // single() fails unless exactly one bookmark is left.
        val left = (list.adapter as BookmarkAdapter).bookmarks.single() as ModelClass.ModelBookmark
        options(0); menuItem(0) // Edit
        assertEquals(left.url, ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.etUrl).text.toString())
    }

    @Test
    fun historyListsVisitedPagesAndOpensOne() {
        val browser = open()
        browser.findViewById<View>(R.id.linear_web_menu).performClick()
        menuItem(1) // History, none yet
        // Before any search the history is empty and shows its empty-state view.
        assertEquals(View.VISIBLE, browser.findViewById<View>(R.id.no_history).visibility)
        // Back closes the empty history before the searches start.
        browser.onBackPressedDispatcher.onBackPressed()
        search(browser, "cats")
        val first = shadowOf(BrowserActivity.webView).lastLoadedUrl
        search(browser, "dogs")

        browser.findViewById<View>(R.id.linear_web_menu).performClick()
        menuItem(1)
        val list = browser.findViewById<RecyclerView>(R.id.recyclerView_history)
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        assertEquals(2, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // newest first: cats is second
        ShadowLooper.idleMainLooper()
        assertEquals(first, shadowOf(BrowserActivity.webView).lastLoadedUrl)
        assertEquals(0, browser.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun tabSwitchedBackToShowsItsLoadedPage() {
        val browser = open()
        search(browser, "cats")
        val firstPage = BrowserActivity.webView
        val toolbar = browser.tabSwitcher.toolbars[0]
        val buttons = ArrayList<View>()
        // Only image buttons are collected; the add-tab button is the one with no content
        // description, and the tab overview button is described as "Tabs".
        for (i in 0 until toolbar.childCount) if (toolbar.getChildAt(i) is android.widget.ImageButton) buttons.add(toolbar.getChildAt(i))
        buttons.first { it.contentDescription == null }.performClick() // add a tab
        assertEquals(2, browser.tabSwitcher.count)
        buttons.first { it.contentDescription == "Tabs" }.performClick()
        ShadowLooper.idleMainLooper()
        find(browser.tabSwitcher, ListView::class.java)!!.performItemClick(null, 1, 1) // the first tab, now second

        // Choosing the first tab must point the static webView back at its page, shown, with the
        // start page's search layout hidden.
        assertEquals(firstPage, BrowserActivity.webView)
        assertEquals(View.VISIBLE, firstPage.visibility)
        assertEquals(View.GONE, browser.privateSearchLayout.visibility)
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun onATabletTheToolbarAreaStartsBelowTheTabRow() {
        val browser = open()
        // Empty insets are dispatched so the switcher runs its inset handling and places its
        // toolbar area.
        androidx.core.view.ViewCompat.dispatchApplyWindowInsets(browser.tabSwitcher, androidx.core.view.WindowInsetsCompat.Builder().build())
        val tabRow = browser.resources.getDimensionPixelSize(R.dimen.tab_switcher_tablet_tab_container_height)
        // On a screen of 600 dp or wider, the toolbar area's top equals the tab row height in
        // pixels.
        assertEquals(tabRow.toFloat(), browser.tabSwitcher.toolbarArea.area.top)
    }
}
