/*
 * Runs the app's hidden-app screens and its own launchers under Robolectric against a faked
 * package manager with three launchable apps (alpha, beta, gamma) and a separate home app that
 * starts as the preferred home. installApps sets this up before each test, then lets the main
 * looper run past the first minute. Each test then drives activities with clicks, touch events,
 * popup menus and dialogs. It reads the outcome back from the HIDE_APP_LIST and TEMP_HIDE_APP_LIST
 * preferences, from the drawer adapter's markedItems and from the home grid's gridItems. The
 * activities load apps off the main thread, so checks wait through idleUntil instead of asserting
 * at once.
 */
package com.callanix.lock.app.hider.launcher_2

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Looper
import android.telecom.TelecomManager
import android.view.MotionEvent
import app.adapters.AppsAdapter
import app.binding.CardPairBinding
import app.binding.RecyclerListBinding
import app.dialog.getStringPref
import app.dialog.setBooleanPref
import app.dialog.setStringPref
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.launcher.activity.HomeActivity
import com.callanix.lock.app.hider.launcher_2.commons.views.MySearchMenu
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity
import com.callanix.lock.app.hider.launcher_2.views.HomeScreenGrid
import com.callanix.lock.app.hider.ui.activity.AllAppsActivity
import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity
import com.callanix.lock.app.hider.ui.activity.HintLauncherActivity
import com.callanix.lock.app.hider.ui.activity.LauncherSelectionActivity
import com.callanix.lock.app.hider.util.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.util.concurrent.TimeUnit

/** Hidden apps and the app's own launchers, with three apps and the device's home installed. */
@RunWith(RobolectricTestRunner::class)
class HiddenAppsTest {
    /**
     * A getter, so each access calls RuntimeEnvironment.getApplication() again rather than keeping
     * one instance in a field.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The default home intent filter; setHome registers the chosen home component against it.
     */
    private val homeFilter = IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_HOME); addCategory(Intent.CATEGORY_DEFAULT) }

    @Before
    fun installApps() {
        // Gives the test environment an external storage directory named sdcard.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard")
        Constant.isFirstLaunch = false
        // Each package gets one Main activity with a LAUNCHER filter, and its label is the last
        // part of the package name, e.g. com.example.beta is labelled beta, which is what the
        // plain launcher test matches on.
        for (name in listOf("alpha", "beta", "gamma")) install("com.example.$name", Intent.CATEGORY_LAUNCHER)
        // This home app has only a HOME filter, and setHome makes it the preferred home, so at the
        // start this app is not the home; tests that need it to be call setHome with
        // LauncherGoogleActivity.
        install("com.example.home", Intent.CATEGORY_HOME)
        setHome(ComponentName("com.example.home", "com.example.home.Main"))
        // The launcher waits out the first minute after boot before it reads the apps.
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS)
    }

    /**
     * Installs pkg with a Main activity whose filter is MAIN plus the given category and DEFAULT;
     * the ActivityInfo returned by addActivityIfNotPresent supplies the class name for the
     * filter's component.
     */
    private fun install(pkg: String, category: String) {
        val info = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = pkg.substringAfterLast('.') }
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = info })
        val main = pm.addActivityIfNotPresent(ComponentName(pkg, "$pkg.Main"))
        pm.addIntentFilterForActivity(ComponentName(pkg, main.name), IntentFilter(Intent.ACTION_MAIN).apply {
            addCategory(category); addCategory(Intent.CATEGORY_DEFAULT)
        })
    }

    /**
     * clearPackagePreferredActivities and addPreferredActivity are deprecated platform calls.
     */
    @Suppress("DEPRECATION")
    private fun setHome(home: ComponentName) {
        // Clears the preferences of both possible homes first, so a later setHome replaces the
        // earlier choice instead of adding a second preferred home.
        app.packageManager.clearPackagePreferredActivities("com.example.home")
        app.packageManager.clearPackagePreferredActivities(app.packageName)
        app.packageManager.addPreferredActivity(homeFilter, IntentFilter.MATCH_CATEGORY_EMPTY, null, home)
    }

    /**
     * Polls at most 100 times: runs everything queued on the main looper, returns as soon as
     * done() holds, and otherwise sleeps 50 ms so background threads can post their results. After
     * about 5 seconds it gives up silently and leaves the failure to the assertion that follows.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(50) }
    }

    @Test
    fun appsHiddenBeforeMakingTheAppHomeStayHidden() {
        // Hides two apps from the app list while the other home app is still the default.
        val list = Robolectric.buildActivity(AllAppsActivity::class.java).setup().get()
        val binding = list.binding as RecyclerListBinding
        idleUntil { (binding.recyclerView.adapter?.itemCount ?: 0) >= 3 }
        // Measuring and laying out at 1080 x 2000 creates the view holders;
        // findViewHolderForAdapterPosition returns null for rows never laid out.
        binding.recyclerView.measure(0, 0); binding.recyclerView.layout(0, 0, 1080, 2000)
        // Tapping rows 0 and 1 and then the counter text is what stores two packages and opens the
        // guide, as the assertions below check.
        binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        binding.counterText.performClick()
        // Not home yet: the guide opens and the list is marked to clear if the app never becomes home.
        idleUntil { shadowOf(list).peekNextStartedActivity() != null }
        assertEquals(HintLauncherActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
        val hidden = getStringPref("HIDE_APP_LIST", null)
        // The list is stored as a JSON string array, so Gson parses it only to count its two
        // entries.
        assertEquals(2, com.google.gson.Gson().fromJson(hidden, Array<String>::class.java).size)

        // Once this app's launcher is home, neither building ClockHomeActivity nor initViews on
        // the list may change the stored list; the exact JSON string is compared both times.
        setHome(ComponentName(app, LauncherGoogleActivity::class.java))
        Robolectric.buildActivity(ClockHomeActivity::class.java).setup()
        assertEquals(hidden, getStringPref("HIDE_APP_LIST", null))
        list.initViews() // leaving the app list
        assertEquals(hidden, getStringPref("HIDE_APP_LIST", null))
    }

    @Test
    fun appsChosenWhileNotHomeAreHiddenOnceTheLauncherStartsAsHome() {
        // alpha is already hidden and the first-time flag is off, so the single tap below adds
        // beta.
        setBooleanPref("IS_HIDE_APP_FOR_FIRST_TIME", false)
        setStringPref("HIDE_APP_LIST", "[\"com.example.alpha\"]")
        val list = Robolectric.buildActivity(AllAppsActivity::class.java).setup().get()
        val binding = list.binding as RecyclerListBinding
        idleUntil { (binding.recyclerView.adapter?.itemCount ?: 0) >= 3 }
        binding.recyclerView.measure(0, 0); binding.recyclerView.layout(0, 0, 1080, 2000)
        // Row order follows appList, so beta's row is looked up by package name rather than by a
        // fixed position.
        binding.recyclerView.findViewHolderForAdapterPosition(list.appList.indexOfFirst { it.packageName == "com.example.beta" })!!.itemView.performClick()
        binding.counterText.performClick()
        // Not home: the set-home dialog's Set keeps beta as the temp list while the user goes to set it.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btnSet).performClick()
        // Polled, since the temp list is written only after the looper runs the dialog's work.
        idleUntil { getStringPref("TEMP_HIDE_APP_LIST", null) != null }

        setHome(ComponentName(app, LauncherGoogleActivity::class.java))
        // Started with a MAIN/HOME intent, the same intent the system uses to open a home.
        val launcher = Robolectric.buildActivity(LauncherGoogleActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup().get()
        // Package names from the drawer adapter's markedItems, or an empty list until the adapter
        // is set.
        fun drawer() = (launcher.binding.allApps.recyclerView.adapter as AppsAdapter?)?.markedItems?.map { it.packageName } ?: emptyList()
        idleUntil { "com.example.gamma" in drawer() }
        // Only gamma is left: alpha from HIDE_APP_LIST and beta from TEMP_HIDE_APP_LIST are both
        // kept out, and the com.example. prefix filter ignores any other packages in the drawer.
        assertEquals(listOf("com.example.gamma"), drawer().filter { it.startsWith("com.example.") })
    }

    @Test
    fun plainLauncherStyleOpensAHomeWithoutHiddenApps() {
        setHome(ComponentName(app, LauncherGoogleActivity::class.java))
        setStringPref("HIDE_APP_LIST", "[\"com.example.beta\"]")
        val selection = Robolectric.buildActivity(LauncherSelectionActivity::class.java).setup().get()
        (selection.binding as CardPairBinding).titleText.performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tvGoToSet).performClick()
        val plain = ComponentName(app, HomeActivity::class.java)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.packageManager.getComponentEnabledSetting(plain))

        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup().get()
        val grid = home.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.home_apps_grid)
        // Laid out so every position up to itemCount has a holder to read its label from.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 2000)
        val labels = (0 until grid.adapter!!.itemCount).map {
            (grid.findViewHolderForAdapterPosition(it) as AppsAdapter.Holder).label.text.toString()
        }
        assertTrue(labels.containsAll(listOf("alpha", "gamma")))
        // beta is in HIDE_APP_LIST, so the plain home lists alpha and gamma by label but not beta.
        assertFalse("beta" in labels)
        // Tapping gamma's cell must start an activity in gamma's package.
        grid.findViewHolderForAdapterPosition(labels.indexOf("gamma"))!!.itemView.performClick()
        assertEquals("com.example.gamma", shadowOf(home).nextStartedActivity.component!!.packageName)
    }

    @Test
    fun googleLauncherKeepsHiddenAppsOutAndHidesFromTheItemMenu() {
        setHome(ComponentName(app, LauncherGoogleActivity::class.java))
        // gamma is hidden, alpha becomes the default dialer, and beta's Main also answers image
        // capture. The wait below expects alpha and beta on the dock, so these two roles are what
        // put them there.
        setStringPref("HIDE_APP_LIST", "[\"com.example.gamma\"]")
        shadowOf(app.getSystemService(TelecomManager::class.java)).setDefaultDialerPackage("com.example.alpha")
        shadowOf(app.packageManager).addIntentFilterForActivity(ComponentName("com.example.beta", "com.example.beta.Main"),
            IntentFilter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val launcher = Robolectric.buildActivity(LauncherGoogleActivity::class.java).setup().get()
        val grid = launcher.binding.homeScreen.root as HomeScreenGrid
        fun drawer() = (launcher.binding.allApps.recyclerView.adapter as AppsAdapter?)?.markedItems?.map { it.packageName } ?: emptyList()
        fun dock() = grid.gridItems.map { it.packageName }
        idleUntil { "com.example.beta" in drawer() && "com.example.alpha" in dock() && "com.example.beta" in dock() }
        assertTrue("com.example.alpha" in drawer())
        assertFalse("com.example.gamma" in drawer())

        // Long press on a dock item (the dialer and camera apps): its menu.
        fun menuClick(pkg: String, id: Int) {
            // Opens the item menu for that package's dock item, then clicks the item with the
            // given id directly through the popup's click listener.
            launcher.onGridItemLongClick(0, grid.gridItems.first { it.packageName == "com.example.$pkg" })
            val menu = ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(id))
        }
        // Menu id 3 opens the app-details settings screen, and id 6 starts ACTION_DELETE for a
        // result.
        menuClick("alpha", 3)
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(launcher).nextStartedActivity.action)
        menuClick("alpha", 6)
        assertEquals(Intent.ACTION_DELETE, shadowOf(launcher).nextStartedActivityForResult.intent.action)
        // Menu id 1 opens a rename dialog. Its EditText is found by searching the dialog's view
        // tree, and after the positive button beta's dock item is titled Camera.
        menuClick("beta", 1)
        val rename = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Depth-first search that returns the first EditText under v, or null when there is none.
        fun edit(v: android.view.View): android.widget.EditText? = v as? android.widget.EditText
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
        edit(rename.window!!.decorView)!!.setText("Camera")
        rename.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { grid.gridItems.any { it.title == "Camera" } }
        // Menu id 5 takes beta off the dock.
        menuClick("beta", 5)
        idleUntil { "com.example.beta" !in dock() }
        assertFalse("com.example.beta" in dock())
        // Menu id 4 hides alpha: it leaves both the dock and the drawer and is added to
        // HIDE_APP_LIST.
        menuClick("alpha", 4)
        idleUntil { "com.example.alpha" !in dock() && "com.example.alpha" !in drawer() }
        assertFalse("com.example.alpha" in dock())
        assertFalse("com.example.alpha" in drawer())
        assertTrue(getStringPref("HIDE_APP_LIST", null)!!.contains("com.example.alpha"))
    }

    @Test
    fun googleLauncherDropsAnAppTheSystemUninstalls() {
        setHome(ComponentName(app, LauncherGoogleActivity::class.java))
        shadowOf(app.getSystemService(TelecomManager::class.java)).setDefaultDialerPackage("com.example.alpha")
        val launcher = Robolectric.buildActivity(LauncherGoogleActivity::class.java).setup().get()
        val grid = launcher.binding.homeScreen.root as HomeScreenGrid
        fun drawer() = (launcher.binding.allApps.recyclerView.adapter as AppsAdapter?)?.markedItems?.map { it.packageName } ?: emptyList()
        idleUntil { "com.example.alpha" in drawer() && grid.gridItems.any { it.packageName == "com.example.alpha" } }

        // Deletes the package and then sends PACKAGE_REMOVED with its package: URI, as the system
        // does. The launcher must drop alpha from the drawer and the dock while beta stays.
        shadowOf(app.packageManager).deletePackage("com.example.alpha")
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, android.net.Uri.parse("package:com.example.alpha")))
        idleUntil { "com.example.alpha" !in drawer() && grid.gridItems.none { it.packageName == "com.example.alpha" } }
        assertFalse("com.example.alpha" in drawer())
        assertTrue("com.example.beta" in drawer())
        assertTrue(grid.gridItems.none { it.packageName == "com.example.alpha" })
    }

    @Test
    fun googleLauncherDrawerOpensWithAFlingUpAndSearchesAndWidgetsAreListed() {
        setHome(ComponentName(app, LauncherGoogleActivity::class.java))
        val pm = shadowOf(app.packageManager)
        // alpha gets a second activity answering ACTION_CREATE_SHORTCUT, and beta a widget
        // provider labelled Beta clock, so the widgets panel has a shortcut source and a widget
        // source.
        val shortcut = pm.addActivityIfNotPresent(ComponentName("com.example.alpha", "com.example.alpha.Shortcut"))
        pm.addIntentFilterForActivity(ComponentName("com.example.alpha", shortcut.name), IntentFilter(Intent.ACTION_CREATE_SHORTCUT))
        shadowOf(android.appwidget.AppWidgetManager.getInstance(app)).addInstalledProvider(android.appwidget.AppWidgetProviderInfo().apply {
            provider = ComponentName("com.example.beta", "com.example.beta.Clock")
            providerInfo = android.content.pm.ActivityInfo().apply {
                packageName = "com.example.beta"; name = provider.className; nonLocalizedLabel = "Beta clock"
                applicationInfo = app.packageManager.getApplicationInfo("com.example.beta", 0)
            }
        })
        val launcher = Robolectric.buildActivity(LauncherGoogleActivity::class.java).setup().get()
        val drawer = launcher.binding.allApps.root
        fun shown() = (launcher.binding.allApps.recyclerView.adapter as AppsAdapter?)?.markedItems?.map { it.packageName } ?: emptyList()
        idleUntil { "com.example.beta" in shown() }
        // The drawer starts hidden.
        assertEquals(android.view.View.GONE, drawer.visibility)

        // A fling up at x = 500: down at y = 1500, a move to 1300 after 10 ms, up at 900 after 20
        // ms. All event times come from one base t, so the gesture covers 600 px in 20 ms.
        val t = android.os.SystemClock.uptimeMillis()
        for ((dt, action, y) in listOf(Triple(0, MotionEvent.ACTION_DOWN, 1500f), Triple(10, MotionEvent.ACTION_MOVE, 1300f), Triple(20, MotionEvent.ACTION_UP, 900f))) {
            launcher.dispatchTouchEvent(MotionEvent.obtain(t, t + dt, action, 500f, y, 0))
        }
        assertEquals(android.view.View.VISIBLE, drawer.visibility)

        // Typing bet narrows the shown list to beta alone.
        drawer.findViewById<MySearchMenu>(R.id.all_apps_search).binding.topToolbarSearch.setText("bet")
        assertEquals(listOf("com.example.beta"), shown())

        // The home's long-press menu opens the widgets panel: the shortcut's and the widget's app rows.
        launcher.binding.mainHolder.performLongClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.widgets))
        val list = launcher.binding.widgetsPanel.widgetsList
        // Waits for at least four rows, then checks that there are exactly four once loading is
        // done.
        idleUntil { (list.adapter?.itemCount ?: 0) >= 4 }
        assertEquals(4, list.adapter!!.itemCount)
    }

    @Test
    fun googleLauncherPlacesALongPressedDrawerAppAndWidgetOnTheHome() {
        setHome(ComponentName(app, LauncherGoogleActivity::class.java))
        // A widget provider from this app's own package.
        val clock = ComponentName(app, com.callanix.lock.app.hider.dashboard.receiver.AnalogAppWidgetProvider::class.java)
        // The panel lists widgets once some app has a shortcut activity too.
        shadowOf(app.packageManager).addIntentFilterForActivity(ComponentName("com.example.alpha", "com.example.alpha.Main"), IntentFilter(Intent.ACTION_CREATE_SHORTCUT))
        shadowOf(android.appwidget.AppWidgetManager.getInstance(app)).addInstalledProvider(android.appwidget.AppWidgetProviderInfo().apply {
            // A 110 x 110 minimum size, resizable both ways; the test expects it to be placed as 2
            // x 2 cells.
            provider = clock; minWidth = 110; minHeight = 110; resizeMode = android.appwidget.AppWidgetProviderInfo.RESIZE_BOTH
            providerInfo = android.content.pm.ActivityInfo().apply { packageName = app.packageName; name = clock.className; nonLocalizedLabel = "Clock"; applicationInfo = app.applicationInfo }
        })
        // A var because the launcher is torn down and built again at the end.
        var controller = Robolectric.buildActivity(LauncherGoogleActivity::class.java).setup()
        val launcher = controller.get()
        val grid = launcher.binding.homeScreen.root as HomeScreenGrid
        val drawer = launcher.binding.allApps.recyclerView
        idleUntil { (drawer.adapter?.itemCount ?: 0) >= 3 && grid.gridItems.isNotEmpty() }
        // Items on the home page, leaving out the docked ones.
        fun page(g: HomeScreenGrid) = g.gridItems.filter { !it.docked }
        // True when no two distinct items share a cell. Bounds are inclusive, so ranges overlap
        // when a.left <= b.right and b.left <= a.right, and the same holds for top and bottom;
        // e.g. columns 0..1 and 1..2 overlap at column 1.
        fun noOverlap(items: List<entities.GridItem>) = items.all { a -> items.none { b -> a !== b && a.left <= b.right && b.left <= a.right && a.top <= b.bottom && b.top <= a.bottom } }
        // Touch events with zero times, sent through the activity's dispatchTouchEvent so they
        // reach whatever view is under the point.
        fun touch(action: Int, x: Float, y: Float) = launcher.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        // Moves the main looper's clock forward by ms and runs what comes due.
        fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)

        // Drawer: a fling up opens it; holding gamma closes it and puts gamma on a free home cell.
        launcher.onFlingUp()
        idleFor(100)
        // gamma's row is found by its index in markedItems. Its screen position gives a touch
        // point 5 px inside its top-left corner.
        val gamma = drawer.findViewHolderForAdapterPosition((drawer.adapter as AppsAdapter).markedItems.indexOfFirst { it.packageName == "com.example.gamma" })!!.itemView
        val at = IntArray(2).also { gamma.getLocationOnScreen(it) }
        // Down, then 1000 ms of looper time with no move so a long press fires, then up at the
        // same point.
        touch(MotionEvent.ACTION_DOWN, at[0] + 5f, at[1] + 5f)
        idleFor(1000)
        touch(MotionEvent.ACTION_UP, at[0] + 5f, at[1] + 5f)
        // The drawer is closed and nothing was started, so this counted as a long press and not a
        // tap that opens gamma.
        assertEquals(android.view.View.GONE, launcher.binding.allApps.root.visibility)
        assertTrue(shadowOf(launcher).peekNextStartedActivity() == null)
        idleUntil { page(grid).any { it.packageName == "com.example.gamma" } }

        // Widgets panel: holding the clock widget asks the system to bind it, then places it 2 x 2.
        launcher.binding.mainHolder.performLongClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.widgets))
        val list = launcher.binding.widgetsPanel.widgetsList
        idleUntil { (list.adapter?.itemCount ?: 0) >= 2 }
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        // Finds the widget_title TextView that reads Clock and returns its parent, which is the
        // view that gets long-pressed.
        fun preview(v: android.view.View): android.view.View? = if (v.id == R.id.widget_title && (v as android.widget.TextView).text == "Clock") v.parent as android.view.View
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { preview(g.getChildAt(it)) } }
        // The widget host hands out id 7 on its next allocation, so the placed item can be found
        // by widgetId 7.
        shadowOf(grid.appWidgetHost).setAppWidgetIdToAllocate(7)
        preview(list)!!.performLongClick()
        // The launcher asks the system to bind the widget with ACTION_APPWIDGET_BIND; answering
        // RESULT_OK lets the placement go on.
        val bind = shadowOf(launcher).nextStartedActivityForResult.intent
        assertEquals(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_BIND, bind.action)
        shadowOf(launcher).receiveResult(bind, android.app.Activity.RESULT_OK, Intent())
        idleUntil { page(grid).any { it.widgetId == 7 } }
        val widget = page(grid).first { it.widgetId == 7 }
        // Size in cells from inclusive bounds, right - left + 1; e.g. left 0 and right 1 give 2.
        assertEquals(listOf(2, 2), listOf(widget.right - widget.left + 1, widget.bottom - widget.top + 1))

        // The resize frame drags the widget's right edge one cell further.
        launcher.onGridItemLongClick(0, widget)
        // Menu id 2 on the widget's item menu opens the resize frame.
        ShadowPopupMenu.getLatestPopupMenu().let { shadowOf(it).onMenuItemClickListener.onMenuItemClick(it.menu.findItem(2)) }
        val g = IntArray(2).also { grid.getLocationOnScreen(it) }
        // A point 2 px inside the widget's right edge, in screen coordinates (grid origin plus
        // item rect), at its vertical centre.
        val edge = g[0] + grid.getItemRect(widget).right - 2f
        val y = g[1] + grid.getItemRect(widget).centerY().toFloat()
        touch(MotionEvent.ACTION_DOWN, edge, y)
        // Dragging one cellWidth to the right widens the widget from 2 to 3 cells.
        touch(MotionEvent.ACTION_MOVE, edge + grid.cellWidth, y)
        touch(MotionEvent.ACTION_UP, edge + grid.cellWidth, y)
        assertEquals(3, widget.right - widget.left + 1)
        // Polls, off the main thread through supplyAsync, getAllItems on E(app) until it returns
        // widget 7 with right - left == 2, i.e. 3 cells wide.
        idleUntil { java.util.concurrent.CompletableFuture.supplyAsync { com.bumptech.glide.c_2.E(app).getAllItems() }.get().any { it.widgetId == 7 && it.right - it.left == 2 } }

        // Both are still there after the launcher starts again, the widget showing its provider's view.
        controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(LauncherGoogleActivity::class.java).setup()
        val again = controller.get().binding.homeScreen.root as HomeScreenGrid
        idleUntil { page(again).size >= 2 }
        assertTrue(page(again).any { it.packageName == "com.example.gamma" })
        assertEquals(3, page(again).first { it.widgetId == 7 }.let { it.right - it.left + 1 })
        assertTrue(noOverlap(page(again)))
        val host = again.widgetViews.single().getChildAt(0) as android.appwidget.AppWidgetHostView
        assertEquals(7 to clock, host.appWidgetId to host.appWidgetInfo.provider)
    }
}
