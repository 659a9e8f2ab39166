/*
 * Routes many unrelated callbacks and factories through one class, with the behaviour chosen by
 * the integer kind and the untyped target object. Those roles are launcher item menu actions,
 * popup menu placement and hover submenus, Glide model loaders and fetchers, a frame-time cache
 * key, padded-number formatting, a GIF header parser pool, native ad callbacks and a camera
 * capture-session failure callback. Most methods cast target to the type their role needs. A
 * method therefore only works on an instance built with the matching target, and calling another
 * role's method fails the cast. The secondary constructors pick the target, some by SDK level,
 * after the primary constructor runs.
 */
package app.launcher.actions

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat as NodeInfo
import accessibility.NodeProviderApi19
import accessibility.NodeProviderApi26

import app.ad.AdLoadListener
import app.ad.AdHelper as AdReporter
import app.ad.NativeAdLoadCallback

import analytics.EventLogger

import app.hider.callback.AppActionLambda

import android.appwidget.AppWidgetManager
import android.content.ClipDescription
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.util.SparseArray
import android.view.GestureDetector
import android.view.Menu
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.MenuItemHoverListener as F0_2
import androidx.camera.core.impl.utils.futures.FutureCallback

import app.binding.MultiRoleHolder

import app.launcher.init.ActivityActionHandler as ActivityCallback

import camera.CaptureSessionController
import camera.CaptureSessionHandle

import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.StreamAssetPathFetcher
import com.bumptech.glide.load.data.StreamLocalUriFetcher
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity
import com.callanix.lock.app.hider.launcher_2.interfaces.ItemMenuListener
import com.callanix.lock.app.hider.launcher_2.views.HomeScreenGrid
import com.callanix.lock.app.hider.launcher_2.views.MyAppWidgetResizeFrame
import com.callanix.lock.app.hider.launcher_2.views.resizeFrame
import com.thinkup.core.api.TUAdInfo
import com.thinkup.nativead.api.TUNativeAdView
import com.thinkup.nativead.api.TUNativeEventListener

import dialogs.RenameItemDialog

import app.helpers.AndroidUtils as ViewExtensions

import android.view.GestureDetector.OnGestureListener as LauncherGestureListener

import helpers.BackgroundThreads

import app.launcher.grid.GridItemView
import homegrid.RemoveItemTask
import homegrid.ResizeClickListener
import homegrid.WidgetResizeListener

import android.view.inputmethod.InputContentInfo as InputContentInfoApi25

import kotlinx.collections.immutable.toPersistentList

import menu.MenuEntry
import android.view.MenuItem as MenuItemModel
import androidx.appcompat.view.menu.MenuBuilder as MenuModel
import menu.ShowHandlerHost
import menu.ShowRunnable

import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.AssetUriLoader.AssetFetcherFactory
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory as ModelLoaderRegistry
import com.bumptech.glide.load.model.ResourceLoader as ResourceModelLoader
import com.bumptech.glide.load.model.UriLoader.LocalUriFetcherFactory as UriFetcherFactory
import com.bumptech.glide.load.model.UriLoader as UriModelLoader

import entities.GridItem

import com.bumptech.glide.load.Option.CacheKeyUpdater

import com.bumptech.glide.gifdecoder.GifHeaderParser as HeaderParser

import receivers.LocaleReceiver

import logging.AdErrorLogger as StringHelpers

import text.TextViewHelper

import app.launcher.callbacks.TouchHandler

import viewutils.ViewHelpers

import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.Locale

/**
 * target holds the collaborator for the role this instance serves, and kind is the code read by
 * build(registry) and by the secondary constructors. An instance carries no state for the roles it
 * was not built for.
 */
open class LauncherActionHandler(var target: Any?, val kind: Int) : F0_2, ModelLoaderFactory<Any, Any>, AssetFetcherFactory<Any>,
    UriFetcherFactory<Any>, CacheKeyUpdater<Any>, ItemMenuListener, FutureCallback<Void?>, TUNativeEventListener, AdLoadListener {

    /**
     * Feeds the key bytes, then the frame time as 8 bytes, into the digest. target must be the
     * 8-byte buffer made for kind 11. That buffer is shared by every call, so it is locked and
     * rewound to 0 before putLong. This way each write fills the same 8 bytes, and array() returns
     * exactly the long just written.
     */
    override fun update(keyBytes: ByteArray, value: Any, messageDigest: MessageDigest) {
        val frameTime = value as Long
        messageDigest.update(keyBytes)
        val buffer = target as ByteBuffer
        synchronized(buffer) {
            (buffer as Buffer).position(0)
            messageDigest.update(buffer.putLong(frameTime).array())
        }
    }

    /**
     * Opens the system app-details settings screen, pointed at the item through a package: URI
     * built from its package name.
     */
    override fun appInfo(gridItem: GridItem) {
        val packageName = gridItem.packageName
        val activity = target as LauncherGoogleActivity
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", packageName, null)
        }
        activity.startActivity(intent)
    }

    /**
     * Clears the label of the target view when the ad fails.
     */
    override fun onAdError() {
        ViewHelpers.applyLabel(target as View, "")
    }

    /**
     * Moves the long-press anchor up so the popup menu fits, by an amount that grows with the
     * number of menu items.
     */
    override fun beforeShow(menu: Menu) {
        val activity = target as LauncherGoogleActivity
        val translationY = activity.binding.longPressAnchor.getY()
        val screenHeight = activity.screenHeight
        var totalVisibleItems = 0

        // When the anchor is in the lower half of the screen, every item is counted, hidden or
        // not; otherwise only visible items count.
        val placeAtTop = translationY > screenHeight / 2

        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i) ?: throw IndexOutOfBoundsException()
            if (placeAtTop || menuItem.isVisible) {
                totalVisibleItems++
            }
        }

        // With an offset of 60 and 3 counted items this gives 120.
        var dimenToSubtract =
            activity.resources.getDimension(R.dimen.long_press_anchor_button_offset_y) * (totalVisibleItems - 1)

        Log.d("TAG", "beforeShow: $dimenToSubtract")
        // Small menus get a fixed minimum lift instead. With an offset of 60 and 2 items, 60
        // becomes 240. With no counted items the product is minus the offset, so the lift becomes
        // 300 plus the offset.
        if (dimenToSubtract < 300 && totalVisibleItems < 3) {
            dimenToSubtract = 300f - dimenToSubtract
        }

        activity.binding.longPressAnchor.y -= dimenToSubtract

        // If the first shift still leaves the anchor below mid-screen, it is moved up by the same
        // amount a second time.
        if (activity.binding.longPressAnchor.getY() > activity.screenHeight / 2) {
            activity.binding.longPressAnchor.y += -dimenToSubtract
        }
    }

    /**
     * Schedules the next menu entry's runnable when an item of a known menu is hovered.
     */
    override fun onItemHoverEnter(menu: MenuModel, item: MenuItemModel) {
        val host = target as ShowHandlerHost
        // Drops every pending callback on the handler, including those posted for other menus, so
        // only one show is ever queued.
        host.handler.removeCallbacksAndMessages(null)
        val entries = host.menuEntries
        var dispatchIndex = -1
        val size = entries.size
        for (i in 0 until size) {
            if (menu === (entries[i] as MenuEntry).menu) {
                dispatchIndex = i
                break
            }
        }
        // Hover over a menu that is not in the entry list schedules nothing.
        if (dispatchIndex == -1) {
            return
        }
        var nextItem: MenuEntry? = null
        // nextItem stays null when the hovered menu is the last entry.
        if (dispatchIndex + 1 < entries.size) {
            nextItem = entries[dispatchIndex + 1] as MenuEntry
        }
        val showRunnable = ShowRunnable(this, nextItem, item, menu, 0)

        // Opens the next submenu after a short hover delay
        val newActionTime = SystemClock.uptimeMillis() + 200L
        // The menu is passed as the token, so onItemHoverExit can cancel just this menu's pending
        // runnable.
        host.handler.postAtTime(showRunnable, menu, newActionTime)
    }

    /**
     * Local-URI fetcher factory. target must be a ContentResolver, which the stream fetcher uses
     * to open the uri.
     */
    override fun build(uri: Uri): DataFetcher<Any> {
        return StreamLocalUriFetcher(target as ContentResolver, uri) as DataFetcher<Any>
    }

    /**
     * Exposes no virtual node for any id.
     */
    fun createNodeInfo(virtualViewId: Int): NodeInfo? {
        return null
    }

    /**
     * Kind 7 builds an asset loader that calls back into buildFetcher. Kind 8 wraps the registry's
     * Uri-to-AssetFileDescriptor loader for resources. Every other kind builds a Uri loader that
     * calls back into build(uri).
     */
    override fun build(registry: ModelLoaderRegistry): ModelLoader<Any, Any> {
        when (kind) {
            7 -> {
                val assetManager = target as AssetManager
                return AssetUriLoader(assetManager, this) as ModelLoader<Any, Any>
            }
            8 -> {
                val loader = registry.build(Uri::class.java, AssetFileDescriptor::class.java)
                val resources = target as Resources
                return ResourceModelLoader(resources, loader) as ModelLoader<Any, Any>
            }
            else -> return UriModelLoader(this) as ModelLoader<Any, Any>
        }
    }

    /**
     * Glide calls this when the factory is removed; nothing is held, so nothing is released.
     */
    override fun teardown() {
    }

    /**
     * Reports no focused node for any focus type.
     */
    fun findFocus(focus: Int): NodeInfo? {
        return null
    }

    /**
     * target must be the nested SparseArray made by the Context constructor for a kind other than
     * 5. A negative value throws before the cache is touched.
     */
    fun getPaddedNumber(value: Int, digits: Int): String {
        if (value < 0) {
            throw IllegalArgumentException("value may not be negative: $value")
        }
        // Formatted strings are cached per digit count, then per value
        val cache = target as SparseArray<SparseArray<String>>
        var array = cache.get(digits)
        if (array == null) {
            // The inner capacity is 10 to the power of digits, the number of values that fit in
            // that width, such as 1000 for 3 digits.
            array = SparseArray(Math.pow(10.0, digits.toDouble()).toInt())
            cache.put(digits, array)
        }
        var formatted: String? = array.get(value)
        if (formatted == null) {
            // Uses the default locale. For example, value 7 with 3 digits builds "%03d" and yields
            // "007", stored at cache[3][7] and returned as the same string on later calls.
            formatted = String.format(Locale.getDefault(), "%0" + digits + "d", value)
            array.put(value, formatted)
        }
        return formatted
    }

    /**
     * The work runs on a background thread through the lambda, not on the caller's thread.
     */
    override fun hide(gridItem: GridItem) {
        val activity = target as LauncherGoogleActivity
        BackgroundThreads.ensureBackgroundThread(AppActionLambda(1, gridItem, activity))
    }

    /**
     * Handles no action for any virtual view and always reports failure.
     */
    fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    /**
     * Returns a parser to the pool made for kind 18 after clearing it. The method is synchronized
     * because ArrayDeque is not thread-safe.
     */
    @Synchronized
    fun release(parser: HeaderParser) {
        parser.clear()
        (target as ArrayDeque<HeaderParser>).offer(parser)
    }

    /**
     * Asset-path fetcher used by the kind 7 loader.
     */
    override fun buildFetcher(assetManager: AssetManager, path: String): DataFetcher<Any> {
        return StreamAssetPathFetcher(assetManager, path) as DataFetcher<Any>
    }

    /**
     * Cancels only the runnable posted with this menu as token; others stay queued.
     */
    override fun onItemHoverExit(menu: MenuModel, item: MenuItemModel) {
        (target as ShowHandlerHost).handler.removeCallbacksAndMessages(menu)
    }

    /**
     * Logs the click through the activity of the load callback held as target.
     */
    override fun onAdClicked(tuNativeAdView: TUNativeAdView?, tuAdInfo: TUAdInfo?) {
        val loadCallback = target as NativeAdLoadCallback
        EventLogger.logEvent(loadCallback.activity as LauncherGoogleActivity, "native_click")
    }

    /**
     * Reports an impression to the ad helper and the event logger, using the activity of the load
     * callback held as target.
     */
    override fun onAdImpressed(tuNativeAdView: TUNativeAdView?, tuAdInfo: TUAdInfo?) {
        val loadCallback = target as NativeAdLoadCallback
        val placementId = loadCallback.adUnitId
        // The previous show state is recorded before it is overwritten with 1.
        StringHelpers.record(AdReporter.showState)
        AdReporter.showState = 1
        val activity = loadCallback.activity as LauncherGoogleActivity
        AdReporter.logImpression(activity, tuAdInfo)
        // The parameter event is only logged when ad info is present; the other two reports run
        // either way.
        if (tuAdInfo != null) {
            EventLogger.logEventParams(activity, "launch_ad_impression", AdReporter.buildAdInfoBundle(tuAdInfo))
        }
        AdReporter.logAdEvent(activity, "native_show", tuAdInfo)
    }

    /**
     * A null target is allowed and then nothing is hidden.
     */
    override fun onAdLoaded() {
        val loadingView = target as View?
        loadingView?.visibility = View.GONE
    }

    /**
     * Video progress callbacks are ignored.
     */
    override fun onAdVideoEnd(tuNativeAdView: TUNativeAdView?) {
    }

    override fun onAdVideoProgress(tuNativeAdView: TUNativeAdView?, i: Int) {
    }

    override fun onAdVideoStart(tuNativeAdView: TUNativeAdView?) {
    }

    override fun onAnyClick() {
        val launcherActivity = target as LauncherGoogleActivity
        launcherActivity.onMenuClosed()
    }

    /**
     * The popup reference is cleared before the activity is told the menu closed.
     */
    override fun onDismiss() {
        val activity = target as LauncherGoogleActivity
        activity.popupMenu = null
        activity.onMenuClosed()
    }

    /**
     * Finishes closing the failed session, then every handle listed before it in the repository's
     * o() list. The loop stops at the session, so handles after it are untouched. If the session
     * is not in that list, all handles are closed. Finally the session is removed from h while
     * holding d.
     */
    override fun onFailure(t: Throwable) {
        val session = target as CaptureSessionController
        session.finishClose()
        val repository = session.repository
        for (other in repository.o() as ArrayList<CaptureSessionHandle>) {
            if (other === session) {
                break
            }
            (other as CaptureSessionController).finishClose()
        }
        synchronized(repository.d) {
            (repository.h as LinkedHashSet<Any?>).remove(session)
        }
    }

    /**
     * Success needs no action.
     */
    override fun onSuccess(result: Void?) {
    }

    /**
     * Removal runs off the main thread as a RemoveItemTask on the home grid.
     */
    override fun remove(gridItem: GridItem) {
        val homeScreenGrid = (target as LauncherGoogleActivity).binding.homeScreen.root as HomeScreenGrid
        BackgroundThreads.ensureBackgroundThread(RemoveItemTask(homeScreenGrid, gridItem, true))
    }

    /**
     * The dialog is created with a callback built from the activity and code 4, and no reference
     * to it is kept here.
     */
    override fun rename(gridItem: GridItem) {
        val activity = target as LauncherGoogleActivity
        RenameItemDialog(activity, gridItem, ActivityCallback(activity, 4))
    }

    /**
     * Shows the resize frame over the widget view whose tag matches the item id.
     */
    override fun resize(gridItem: GridItem) {
        val grid = (target as LauncherGoogleActivity).binding.homeScreen.root as HomeScreenGrid
        grid.resizedItem = gridItem
        grid.hideResizeLines()
        val widgetView = grid.widgetViews.firstOrNull {
            (it as GridItemView).tag == grid.resizedItem!!.id
        } as GridItemView?
        ViewExtensions.beInvisible(grid.binding.resizeFrame as MyAppWidgetResizeFrame)
        if (widgetView != null) {
            val left = widgetView.x.toInt()
            val top = widgetView.y.toInt()
            val right = widgetView.width + left
            val bottom = widgetView.height + top
            // A view at x 40, y 100 with size 300 by 200 gives Rect(40, 100, 340, 300).
            val viewRect = Rect(left, top, right, bottom)
            // Dock items and the item being resized are left out, so the frame never treats its
            // own cells as blocked.
            val otherItems = grid.getPagedItems(grid.gridItems)
                .filter { !grid.isDockItem(it as GridItem) }
                .filter { (it as GridItem).id != gridItem.id }
                .toList()
            val binding = grid.binding
            val cellWidth = grid.cellWidth
            val cellHeight = grid.cellHeight
            val sideMargins = grid.sideMargins
            val frame = binding.resizeFrame as MyAppWidgetResizeFrame
            frame.frameRect = viewRect
            frame.cellsRect = Rect(gridItem.left, gridItem.top, gridItem.right, gridItem.bottom)
            frame.cellWidth = cellWidth
            frame.cellHeight = cellHeight
            frame.sideMargins = sideMargins
            // Falls back to the installed provider with the same class name
            val providerInfo = gridItem.providerInfo
                ?: AppWidgetManager.getInstance(frame.context)!!.installedProviders.firstOrNull {
                    it.provider.className == gridItem.className
                }
            // Without provider info, the minimum sizes and occupied cells keep their previous
            // values.
            if (providerInfo != null) {
                // Each minimum resize size is capped at the grid's column or row count.
                val columnCount = com.bumptech.glide.c_2.A(frame.context).homeColumnCount
                frame.minResizeWidthCells =
                    Math.min(columnCount, com.bumptech.glide.c_2.y(frame.context, providerInfo.minResizeWidth))
                val rowCount = com.bumptech.glide.c_2.A(frame.context).homeRowCount
                frame.minResizeHeightCells =
                    Math.min(rowCount, com.bumptech.glide.c_2.y(frame.context, providerInfo.minResizeHeight))
                frame.updateFrame()
                val occupiedCells = frame.occupiedCells
                // Cell ranges are inclusive. An item with left 0, right 1, top 2 and bottom 2
                // marks (0,2) and (1,2).
                occupiedCells.clear()
                for (item in otherItems.toPersistentList()) {
                    for (x in (item as GridItem).left..item.right) {
                        for (y in item.top..item.bottom) {
                            occupiedCells.add(Pair(x, y))
                        }
                    }
                }
            }
            (grid.binding.resizeFrame as MyAppWidgetResizeFrame).visibility = View.VISIBLE
            (grid.binding.resizeFrame as MyAppWidgetResizeFrame).z = 1.0f
            (grid.binding.resizeFrame as MyAppWidgetResizeFrame).setOnClickListener(ResizeClickListener(grid, 0))
            (grid.binding.resizeFrame as MyAppWidgetResizeFrame).setOnResizeListener(
                WidgetResizeListener(0, gridItem, grid, widgetView)
            )
            // The widget view stops taking its own touches while the frame is shown, and touch
            // handling passes to the handler.
            widgetView.setIgnoreTouches(true)
            widgetView.setOnTouchListener(TouchHandler(grid, 2))
        }
    }

    /**
     * Starts the system uninstall screen for the item's package. The result comes back to the
     * activity under request code 50.
     */
    override fun uninstall(gridItem: GridItem) {
        val packageName = gridItem.packageName
        val activity = target as LauncherGoogleActivity
        val intent = Intent(Intent.ACTION_DELETE).apply {
            data = Uri.fromParts("package", packageName, null)
        }
        activity.startActivityForResult(intent, 50)
    }

    /**
     * Kind 5 wraps the context. Every other kind creates the three-slot cache read by
     * getPaddedNumber and registers a receiver for locale changes on the given context. From O on,
     * the receiver is registered as not exported.
     */
    constructor(context: Context, kind: Int) : this(null, kind) {
        when (kind) {
            5 -> {
                target = ContextHolder(context, 1)
            }
            else -> {
                val receiver = LocaleReceiver(this, 7)
                target = SparseArray<SparseArray<String>>(3)
                val filter = IntentFilter(Intent.ACTION_LOCALE_CHANGED)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.registerReceiver(
                        receiver,
                        filter,
                        Context.RECEIVER_NOT_EXPORTED
                    )
                } else {
                    context.registerReceiver(
                        receiver,
                        filter
                    )
                }
            }
        }
    }

    /**
     * Holds a gesture detector built for the activity, as kind 4.
     */
    constructor(activity: LauncherGoogleActivity, listener: LauncherGestureListener) : this(
        GestureDetector(activity, listener, null), 4
    )

    /**
     * Holds a helper for the text view, as kind 19.
     */
    constructor(view: TextView) : this(TextViewHelper(view), 19)

    /**
     * From API 25 on, the platform content info holds the uri, description and link; on older
     * levels a holder with code 3 stores the same values.
     */
    constructor(uri: Uri, description: ClipDescription, linkUri: Uri?) : this(null, 10) {
        target = if (Build.VERSION.SDK_INT >= 25) {
            InputContentInfoApi25(uri, description, linkUri)
        } else {
            MultiRoleHolder(3, uri, description, linkUri)
        }
    }

    /**
     * Kind 6 builds the node provider suited to the SDK level around this instance. Kinds 11 and
     * 18 create the buffer and the pool used by update and release. Any other kind leaves target
     * null.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            6 -> {
                target = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NodeProviderApi26(this)
                } else {
                    NodeProviderApi19(this)
                }
            }
            11 -> {
                target = ByteBuffer.allocate(8)
            }
            18 -> {
                target = ArrayDeque<HeaderParser>(0)
            }
        }
    }
}
