package com.callanix.lock.app.hider.launcher_2.activity

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.PopupMenu
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.adapters.AppsAdapter
import app.binding.LauncherGoogleActivityBinding
import app.binding.WidgetsFragmentBinding
import app.helpers.AndroidUtils
import app.helpers.KeyboardUtils
import app.hider.callback.combineTempHiddenApps
import app.launcher.actions.LauncherActionHandler
import app.launcher.callbacks.GridRefreshTask
import app.launcher.init.ActivityActionHandler
import app.launcher.init.AppListLoader
import app.launcher.init.AppUpdateListener
import app.launcher.init.LauncherMenuListener
import app.launcher.init.LauncherTask
import app.models.AppEntry
import app.models.WidgetInfo
import app.ui.tasks.DeferredTask
import com.bumptech.glide.c_2
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.launcher_2.fragments.AllAppsFragment
import com.callanix.lock.app.hider.launcher_2.interfaces.AllAppsListener
import com.callanix.lock.app.hider.launcher_2.interfaces.FlingListener
import com.callanix.lock.app.hider.launcher_2.interfaces.WidgetsFragmentListener
import com.callanix.lock.app.hider.launcher_2.receivers.AppUpdateReceiver
import com.callanix.lock.app.hider.launcher_2.views.HomeScreenGrid
import com.callanix.lock.app.hider.util.Constant
import entities.GridItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import launcher.home.HomeAdapter

/**
 * The launcher-like-Google home screen (C13): a page of clock and ad rows, the home screen grid
 * with its dock, the app drawer and the widgets panel. The launchable apps are loaded by
 * [AppListLoader] and handed to [ActivityActionHandler] mode 3, which stores them and fills the
 * grid on first start. A fling up on the home opens the drawer, a fling down at its top closes it.
 * A long-pressed drawer app or widget goes onto the home page.
 */
class LauncherGoogleActivity : AppCompatActivity(), FlingListener, AllAppsListener, WidgetsFragmentListener {

    companion object {
        /** The request code of the uninstall screen, whose result refreshes the grid. */
        const val REQUEST_CODE = 50
        const val BIND_WIDGET = 51
        const val CONFIGURE_WIDGET = 52

        /** 0 until the first resume, then 1. */
        @JvmField
        var launchState = 0

        /**
         * Drops the stored grid items of packages that are no longer installed. needsRefresh tells
         * whether the grid changed.
         */
        @JvmStatic
        fun prepareHome(activity: LauncherGoogleActivity, apps: ArrayList<AppEntry>): HomeState {
            val dao = c_2.E(activity)
            val installed = apps.map { it.packageName }.toHashSet()
            var removed = false
            for (item in dao.getAllItems()) {
                val pkg = item.packageName
                if (pkg.isEmpty() || pkg in installed || isInstalled(activity, pkg)) continue
                dao.deleteByPackageName(pkg)
                removed = true
            }
            return HomeState(removed)
        }

        private fun isInstalled(activity: LauncherGoogleActivity, pkg: String): Boolean = try {
            activity.packageManager.getPackageInfo(pkg, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    class HomeState(val needsRefresh: Boolean)

    lateinit var binding: LauncherGoogleActivityBinding
    val activityScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    var appsJob: Job? = null
    var allApps = ArrayList<AppEntry>()
    val handler = Handler(Looper.getMainLooper())
    lateinit var intentLauncher: ActivityResultLauncher<Intent>

    /** The clock row (a String) and the ad row shown by [homeAdapter]. */
    val pages = ArrayList<Any>()
    var homeAdapter: HomeAdapter? = null
    var adTimeoutTask: LauncherTask? = null
    var popupMenu: PopupMenu? = null
    var screenHeight = 0
    /** The widget being bound or configured, with its id. */
    private var pendingWidget: Pair<WidgetInfo, Int>? = null

    var resetPending = false
    var refreshBlocked = false
    var isActionRunning = false
    var isReturningFromAppList = false
    var isActionHandled = false
    var isActionDone = false

    private val homeScreenGrid: HomeScreenGrid get() = binding.homeScreen.root as HomeScreenGrid

    /** Kind 4: holds the GestureDetector that turns the screen's flings into [FlingListener] calls. */
    lateinit var gestures: LauncherActionHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        combineTempHiddenApps()
        binding = DeferredTask(this, 2).invoke() as LauncherGoogleActivityBinding
        setContentView(binding.root)
        val updateListener = AppUpdateListener(this)
        intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), updateListener)
        // Apps installed, changed or removed while this is the home: the listener refreshes it.
        Constant.appUpdateReceiver = AppUpdateReceiver().apply { setCallback(updateListener) }
        registerReceiver(Constant.appUpdateReceiver, IntentFilter(Intent.ACTION_PACKAGE_ADDED).apply {
            addAction(Intent.ACTION_PACKAGE_REMOVED); addAction(Intent.ACTION_PACKAGE_CHANGED); addDataScheme("package")
        })
        screenHeight = resources.displayMetrics.heightPixels
        gestures = LauncherActionHandler(this, FlingGestures(this))

        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
        homeAdapter = HomeAdapter(this, pages, ActivityActionHandler(this, 2))
        binding.recyclerView.adapter = homeAdapter
        LauncherTask(this, 2).run()
        LauncherTask(this, 1).run()

        binding.mainHolder.setOnLongClickListener {
            showLauncherMenu()
            true
        }
        appsJob = activityScope.launch { AppListLoader(this@LauncherGoogleActivity, ActivityActionHandler(this@LauncherGoogleActivity, 3)).load(this) }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        (gestures.target as GestureDetector).onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onFlingUp() {
        if (binding.allApps.root.visibility == View.VISIBLE || binding.widgetsPanel.root.visibility == View.VISIBLE) return
        if (isEditMode() || isDragging()) return
        AndroidUtils.setVisible(binding.allApps.root)
    }

    override fun onFlingDown() {
        if (!binding.allApps.recyclerView.canScrollVertically(-1)) closeAppDrawer(false)
    }

    override fun onFlingLeft() {}

    override fun onFlingRight() {}

    /** A fling's main direction. */
    class FlingGestures(private val listener: FlingListener) : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            when {
                Math.abs(velocityY) > Math.abs(velocityX) -> if (velocityY < 0) listener.onFlingUp() else listener.onFlingDown()
                velocityX < 0 -> listener.onFlingLeft()
                else -> listener.onFlingRight()
            }
            return true
        }
    }

    public override fun onResume() {
        super.onResume()
        launchState = 1
        // The apps changed meanwhile (hidden, shown, installed or removed): they are read again once loaded.
        if (Constant.isPasswordSet && allApps.isNotEmpty()) {
            Constant.isPasswordSet = false
            appsJob = activityScope.launch { AppListLoader(this@LauncherGoogleActivity, ActivityActionHandler(this@LauncherGoogleActivity, 3)).load(this) }
        }
        // The drawer follows the hidden apps and the launcher settings changed meanwhile.
        val drawer = binding.allApps.root as AllAppsFragment
        (drawer.binding.recyclerView.adapter as? AppsAdapter)?.run { applyFilter(); notifyDataSetChanged() }
        if (drawer.activity != null) GridRefreshTask(drawer, 2).run()
        refreshLayout()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        unregisterReceiver(Constant.appUpdateReceiver)
        activityScope.cancel()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) refreshHomeScreen()
        if (requestCode == BIND_WIDGET || requestCode == CONFIGURE_WIDGET) onWidgetResult(requestCode, resultCode == RESULT_OK)
    }

    /** The drawer closes and the app lands on the cell under the touch, or the nearest free one. */
    override fun onAppLauncherLongPressed(rawX: Float, rawY: Float, appEntry: AppEntry) {
        closeAppDrawer(false)
        homeScreenGrid.placeItem(GridItem(packageName = appEntry.packageName, activityName = appEntry.className,
            title = appEntry.name, icon = appEntry.icon?.toBitmap()), 1, 1, rawX, rawY)
    }

    /**
     * The panel closes; a widget gets an id bound to its provider (the system's screen asks first
     * where it must), then its configure screen if it names one, then its room on the page. A
     * shortcut lands as one cell that opens its activity.
     */
    override fun onWidgetLongPressed(widgetInfo: WidgetInfo) {
        AndroidUtils.setGone(binding.widgetsPanel.root)
        val provider = widgetInfo.providerInfo?.provider
        if (provider == null) {
            val shortcut = widgetInfo.activityInfo ?: return
            homeScreenGrid.placeItem(GridItem(packageName = shortcut.packageName, activityName = shortcut.name,
                title = widgetInfo.name, icon = widgetInfo.image?.toBitmap()), 1, 1)
            return
        }
        val id = homeScreenGrid.appWidgetHost.allocateAppWidgetId()
        pendingWidget = widgetInfo to id
        if (AppWidgetManager.getInstance(this).bindAppWidgetIdIfAllowed(id, provider)) onWidgetResult(BIND_WIDGET, true)
        else startActivityForResult(Intent(AppWidgetManager.ACTION_APPWIDGET_BIND).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, provider), BIND_WIDGET)
    }

    private fun onWidgetResult(requestCode: Int, ok: Boolean) {
        val (info, id) = pendingWidget ?: return
        when {
            !ok -> homeScreenGrid.appWidgetHost.deleteAppWidgetId(id)
            requestCode == BIND_WIDGET && info.providerInfo!!.configure != null ->
                return homeScreenGrid.appWidgetHost.startAppWidgetConfigureActivityForResult(this, id, 0, CONFIGURE_WIDGET, null)
            else -> homeScreenGrid.placeItem(GridItem(packageName = info.packageName, title = info.name, className = info.className,
                widgetId = id, providerInfo = info.providerInfo), info.width, info.height)
        }
        pendingWidget = null
    }

    /** Closes the drawer and widgets panel, or refreshes the grid when nothing is open. */
    fun refreshLayout() {
        if (resetPending) return
        closeAppDrawer(false)
        AndroidUtils.setGone(binding.widgetsPanel.root)
        refreshHomeScreen()
    }

    fun refreshHomeScreen() {
        homeScreenGrid.refreshGrid()
    }

    fun isEditMode(): Boolean = homeScreenGrid.resizedItem != null

    fun isDragging(): Boolean = homeScreenGrid.isDragging()

    fun onGridItemClick(item: GridItem) {
        try {
            KeyboardUtils.launchApp(this, item.packageName, item.activityName)
        } catch (e: Exception) {
            c_2.q0(this, R.string.no_app_found)
        }
    }

    /** Shows the item menu at the item, its anchor x at [x]. */
    fun onGridItemLongClick(x: Int, item: GridItem) {
        binding.longPressAnchor.x = x.toFloat()
        binding.longPressAnchor.y = homeScreenGrid.getItemRect(item).top.toFloat()
        val listener = LauncherActionHandler(target = this, kind = 0)
        val menu = PopupMenu(this, binding.longPressAnchor, Gravity.TOP or Gravity.END)
        menu.menu.add(0, 1, 0, R.string.rename)
        menu.menu.add(0, 2, 1, R.string.resize).isVisible = item.widgetId != -1
        menu.menu.add(0, 3, 2, R.string.app_info).isVisible = item.packageName.isNotEmpty()
        menu.menu.add(0, 4, 3, R.string.hide).isVisible = item.packageName.isNotEmpty()
        menu.menu.add(0, 5, 4, R.string.remove)
        menu.menu.add(0, 6, 5, R.string.uninstall).isVisible = item.packageName.isNotEmpty()
        listener.beforeShow(menu.menu)
        menu.setOnMenuItemClickListener {
            listener.onAnyClick()
            when (it.itemId) {
                1 -> listener.rename(item)
                2 -> listener.resize(item)
                3 -> listener.appInfo(item)
                4 -> listener.hide(item)
                5 -> listener.remove(item)
                else -> listener.uninstall(item)
            }
            true
        }
        menu.setOnDismissListener { listener.onDismiss() }
        popupMenu = menu
        menu.show()
    }

    fun onMenuClosed() {
        binding.longPressAnchor.y = 0f
    }

    private fun showLauncherMenu() {
        val menu = PopupMenu(this, binding.longPressAnchor, Gravity.TOP or Gravity.END)
        menu.menu.add(0, R.id.widgets, 0, R.string.widgets)
        menu.menu.add(0, R.id.wallpapers, 1, R.string.wallpapers)
        menu.menu.add(0, R.id.settings, 2, R.string.settings)
        menu.setOnMenuItemClickListener(LauncherMenuListener(this))
        menu.show()
    }

    fun showWidgetsPanel(panel: WidgetsFragmentBinding) {
        if (panel.rootView.activity == null) panel.rootView.setupViews(this)
        AndroidUtils.setVisible(panel.root)
    }

    fun closeAppDrawer(delayed: Boolean) {
        if (delayed) handler.postDelayed({ AndroidUtils.setGone(binding.allApps.root) }, 500L)
        else AndroidUtils.setGone(binding.allApps.root)
    }

    /** The dock item at [position] for [app]: one cell in the bottom row of page 0. */
    fun toListItem(app: AppEntry, position: Int): GridItem {
        val row = c_2.A(this).homeRowCount - 1
        return GridItem(
            null, position, row, position, row, 0, app.packageName, app.className, app.name,
            0, "", -1, "", app.icon?.toBitmap(), true, null, null
        )
    }

    /** The average colour of the icon. */
    fun getDominantColor(bitmap: Bitmap): Int =
        Bitmap.createScaledBitmap(bitmap, 1, 1, true).getPixel(0, 0)

    /** The drawer and widgets panel take the theme background. */
    fun applySettings(backgroundColor: Int) {
        binding.allApps.root.setBackgroundColor(backgroundColor)
        binding.widgetsPanel.root.setBackgroundColor(backgroundColor)
    }

    /** One clock row, then one ad row. */
    fun loadPages() {
        pages.clear()
        pages.add("clock")
        pages.add(Any())
    }

    fun onPagesChanged() {
        binding.idLinearDot.visibility = if (pages.size == 2) View.VISIBLE else View.GONE
        homeAdapter?.loadAds()
    }

    fun onPageRemoved() {
        AndroidUtils.setGone(binding.idLinearDot)
    }

    /** The ad finished: the timeout task is not needed any more. */
    fun onNativeAdDone() {
        adTimeoutTask = null
        homeAdapter?.adLoading = false
    }
}
