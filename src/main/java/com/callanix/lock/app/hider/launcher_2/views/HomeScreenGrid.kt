/*
 * Lays out the launcher's home screen. Stored items are read on a background thread, filtered to
 * top-level items of non-hidden packages, and put back into gridItems on the main thread.
 * redrawItems then turns each item of the current page and of the dock into a child view, placed
 * in pixels from the view size and the column and row counts of c_2.A. App icons start a drag
 * after a long press and write their drop cell back through c_2.E's updateItemPosition. Widgets
 * are hosted by an AppWidgetHost that listens only while the grid is attached.
 */
package com.callanix.lock.app.hider.launcher_2.views

import app.adapters.AppsAdapter
import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.binding.MultiRoleHolder
import app.launcher.grid.GridItemView
import app.launcher.init.ActivityActionHandler
import com.bumptech.glide.c_2
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity
import entities.GridItem
import helpers.BackgroundThreads

/** The grid's drawing area (MultiRoleHolder type 0, second slot). */
val MultiRoleHolder.drawingArea: HomeScreenGridDrawingArea get() = second as HomeScreenGridDrawingArea

/** The widget resize frame (MultiRoleHolder type 0, third slot). */
val MultiRoleHolder.resizeFrame: MyAppWidgetResizeFrame get() = third as MyAppWidgetResizeFrame

/**
 * The home screen grid: the stored items of the current page and the dock, each in its cells of a
 * homeColumnCount x homeRowCount grid (the last row is the dock). Apps open on tap and show the
 * item menu on long press; a long-pressed app can then be dragged to a free cell.
 */
class HomeScreenGrid(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    lateinit var binding: MultiRoleHolder
    /**
     * Holds items from every page; getPagedItems narrows them to the current page plus the dock
     * whenever the grid is drawn.
     */
    var gridItems = ArrayList<GridItem>()
    val widgetViews = ArrayList<GridItemView>()
    var resizedItem: GridItem? = null
    var currentPage = 0
    /**
     * Cell size in pixels, recomputed by every redrawItems; it stays 0 until the first layout with
     * a non-zero width.
     */
    var cellWidth = 0
    var cellHeight = 0
    val sideMargins = Rect()

    val appWidgetHost = AppWidgetHost(context, WIDGET_HOST_ID)
    private val mainHandler = Handler(Looper.getMainLooper())
    private var draggedItem: GridItem? = null
    private var draggedView: View? = null
    private var dragStartX = 0f
    private var dragStartY = 0f
    /**
     * Becomes true only once a long-pressed item's finger has moved past touchSlop; until then the
     * gesture still counts as a press.
     */
    private var dragMoved = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    init {
        // 8 dp on each side, for example 24 px at density 3.
        val margin = (resources.displayMetrics.density * 8).toInt()
        sideMargins.set(margin, margin, margin, margin)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = MultiRoleHolder.bindHomeScreen(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Listening is paired with attach and detach, so hosted widget views are updated only
        // while the grid is in a window.
        appWidgetHost.startListening()
    }

    override fun onDetachedFromWindow() {
        appWidgetHost.stopListening()
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Posted so the views are removed and re-added after the layout pass that reported the new
        // size, not during it.
        if (w != oldw || h != oldh) post { redrawItems() }
    }

    /** Reads the stored items off the main thread, then lays them out again. */
    fun refreshGrid() {
        BackgroundThreads.ensureBackgroundThread {
            val hidden = AppsAdapter.hiddenPackages()
            // parentId == null keeps items that are not inside a folder; items of packages in
            // hiddenPackages are left out.
            val items = ArrayList(c_2.E(context).getAllItems().filter { it.parentId == null && it.packageName !in hidden })
            mainHandler.post {
                // gridItems is replaced only on the main thread, so redrawItems never iterates a
                // list that is still being filled.
                gridItems = items
                redrawItems()
            }
        }
    }

    fun updatePage(page: Int) {
        currentPage = page
        redrawItems()
    }

    fun isDragging(): Boolean = draggedItem != null && dragMoved

    fun isDockItem(item: GridItem): Boolean = item.docked

    /** The items shown now: those of the current page and the dock. */
    fun getPagedItems(items: List<GridItem>): List<GridItem> =
        items.filter { it.docked || it.page == currentPage }

    /** The item's place in pixels; a dock item sits in the last row of the current row count. */
    fun getItemRect(item: GridItem): Rect {
        // A docked item ignores its stored top; with 5 rows it is drawn in row 4.
        val top = if (item.docked) c_2.A(context).homeRowCount - 1 else item.top
        // For example, with margin 24, cellWidth 200, left 1 and right 2, the rect runs from x 224
        // to 624, because right is an inclusive column.
        return Rect(
            sideMargins.left + item.left * cellWidth,
            sideMargins.top + top * cellHeight,
            sideMargins.left + (item.right + 1) * cellWidth,
            sideMargins.top + (top + item.bottom - item.top + 1) * cellHeight
        )
    }

    fun hideResizeLines() {
        binding.resizeFrame.visibility = View.GONE
        widgetViews.forEach {
            // Clears any touch handling set on widget views, which also hides the resize frame's
            // role.
            it.setIgnoreTouches(false)
            it.setOnTouchListener(null)
        }
    }

    /**
     * Stores [item] on the current page in the free [w] x [h] cells nearest to the cell under the
     * screen point ([rawX], [rawY]) and shows it; with no such room a widget's id is freed.
     */
    fun placeItem(item: GridItem, w: Int, h: Int, rawX: Float = 0f, rawY: Float = 0f) {
        val config = c_2.A(context)
        val at = IntArray(2).also { getLocationOnScreen(it) }
        // Maps the screen point to a cell: rawX 500 on a grid at screen x 0 with margin 24 and
        // cellWidth 200 gives column 2. The default 0 gives a negative fraction, which toInt
        // rounds to column 0.
        val column = ((rawX - at[0] - sideMargins.left) / cellWidth).toInt()
        val row = ((rawY - at[1] - sideMargins.top) / cellHeight).toInt()
        val taken = getPagedItems(gridItems).filter { !it.docked }
        // The last row is the dock.
        val cell = (0..config.homeRowCount - 1 - h).flatMap { y -> (0..config.homeColumnCount - w).map { Point(it, y) } }
            .filter { p -> taken.none { p.x <= it.right && it.left < p.x + w && p.y <= it.bottom && it.top < p.y + h } }
            .minByOrNull { Math.hypot(it.x - column.toDouble(), it.y - row.toDouble()) }
        // cell is the free top-left corner nearest to the touched cell. It is null when no w x h
        // block fits or all are taken; with 4 columns and w 5 there are no candidates at all.
        if (cell == null) {
            // An item without room is not stored; a widget item also has its id deleted from
            // appWidgetHost.
            if (item.widgetId != -1) appWidgetHost.deleteAppWidgetId(item.widgetId)
            return
        }
        item.left = cell.x
        item.top = cell.y
        // right and bottom are inclusive: a 2 x 1 item at (1, 0) gets right 2 and bottom 0.
        item.right = cell.x + w - 1
        item.bottom = cell.y + h - 1
        item.page = currentPage
        BackgroundThreads.ensureBackgroundThread {
            // The id returned by insert is set before the item joins gridItems, so its view is
            // tagged with that id.
            item.id = c_2.E(context).insert(item)
            mainHandler.post {
                gridItems.add(item)
                redrawItems()
            }
        }
    }

    private fun redrawItems() {
        // Does nothing until inflation has bound the holders and the view has a width; the later
        // size change triggers another call.
        if (!::binding.isInitialized || width == 0) return
        val config = c_2.A(context)
        // Integer division: width 1080 with 24 px margins and 4 columns gives 258 px, and any
        // remainder stays unused on the right.
        cellWidth = (width - sideMargins.left - sideMargins.right) / config.homeColumnCount
        cellHeight = (height - sideMargins.top - sideMargins.bottom) / config.homeRowCount
        val area = binding.drawingArea
        // Every call rebuilds all views from scratch, including new widget views from
        // appWidgetHost.createView.
        area.removeAllViews()
        widgetViews.clear()
        for (item in getPagedItems(gridItems)) {
            val rect = getItemRect(item)
            val view = if (item.widgetId != -1) widgetView(item) else appView(item)
            // A widget whose provider info cannot be found is skipped, not drawn.
            view ?: continue
            area.addView(view, FrameLayout.LayoutParams(rect.width(), rect.height()))
            view.x = rect.left.toFloat()
            view.y = rect.top.toFloat()
        }
    }

    private fun widgetView(item: GridItem): View? {
        // The provider info is stored on the item after the first lookup, so later redraws reuse
        // it.
        val info = item.providerInfo ?: AppWidgetManager.getInstance(context).getAppWidgetInfo(item.widgetId) ?: return null
        item.providerInfo = info
        val holder = GridItemView(context)
        // The view is tagged with the item's id so it can be matched back to its item.
        holder.tag = item.id
        holder.addView(appWidgetHost.createView(context.applicationContext, item.widgetId, info))
        holder.setOnLongClickListener {
            (context as? LauncherGoogleActivity)?.let { ActivityActionHandler(it, 1).invoke(item) }
            true
        }
        widgetViews.add(holder)
        return holder
    }

    private fun appView(item: GridItem): View {
        // The icon side is 60 % of the smaller cell side: cells of 258 x 300 give 154 px.
        val size = (Math.min(cellWidth, cellHeight) * 0.6f).toInt()
        // The stored bitmap is preferred; if neither source gives a drawable, icon is null and
        // only the title shows.
        val icon = (item.icon?.let { BitmapDrawable(resources, it) } ?: c_2.D(context, item.packageName))
            ?.mutate()?.apply { setBounds(0, 0, size, size) }
        return TextView(context).apply {
            tag = item.id
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            setCompoundDrawables(null, icon, null, null)
            // Dock icons are drawn without a label.
            text = if (item.docked) "" else item.title
            maxLines = 1
            textSize = 12f
            setOnClickListener {
                if (!isDragging()) (context as? LauncherGoogleActivity)?.let { ActivityActionHandler(it, 0).invoke(item) }
            }
            setOnLongClickListener {
                // Marks this item and view as the drag candidate; nothing moves until the finger
                // passes touchSlop.
                draggedItem = item
                draggedView = this
                dragMoved = false
                (context as? LauncherGoogleActivity)?.let { ActivityActionHandler(it, 1).invoke(item) }
                true
            }
            // Returning false for a plain tap lets the TextView's own click and long-press
            // handling run.
            setOnTouchListener { v, event -> onItemTouch(v, event) }
        }
    }

    /** After a long press, moving the finger drags the item; lifting it drops it on the cell below. */
    private fun onItemTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The start point is taken at every touch down, because the long press that arms
                // the drag comes later in the same gesture.
                dragStartX = event.rawX
                dragStartY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val item = draggedItem ?: return false
                // Only the view that was long-pressed follows the finger.
                if (draggedView !== view) return false
                val dx = event.rawX - dragStartX
                val dy = event.rawY - dragStartY
                // With a touchSlop of 24 px, a move of (15, 20) is 25 px long: it starts the drag
                // and dismisses the activity's popupMenu.
                if (!dragMoved && Math.hypot(dx.toDouble(), dy.toDouble()) > touchSlop) {
                    dragMoved = true
                    (context as? LauncherGoogleActivity)?.popupMenu?.dismiss()
                }
                if (dragMoved) {
                    val rect = getItemRect(item)
                    // The offset is added to the item's grid position rather than to the view's
                    // current x, so the view stays under the finger without drifting.
                    view.x = rect.left + dx
                    view.y = rect.top + dy
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val item = draggedItem
                val moved = dragMoved
                // Drag state is cleared before dropping, so the next gesture starts fresh even
                // after a cancel.
                draggedItem = null
                draggedView = null
                dragMoved = false
                if (item != null && moved) {
                    // Returning true consumes the up event, so the lift that ends a drag does not
                    // also trigger the click.
                    dropItem(item, view.x + view.width / 2f, view.y + view.height / 2f)
                    return true
                }
            }
        }
        return false
    }

    private fun dropItem(item: GridItem, centerX: Float, centerY: Float) {
        val config = c_2.A(context)
        // coerceIn moves a drop outside the grid onto the nearest edge cell, so centerX -50
        // becomes column 0.
        val column = ((centerX - sideMargins.left) / cellWidth).toInt().coerceIn(0, config.homeColumnCount - 1)
        val row = ((centerY - sideMargins.top) / cellHeight).toInt().coerceIn(0, config.homeRowCount - 1)
        // Dropping in the last row docks the item.
        val docked = row == config.homeRowCount - 1
        val taken = getPagedItems(gridItems).any {
            // Only items on the same side (dock or grid) can block the cell. Dock items are
            // compared by column alone, since their stored top is ignored.
            it !== item && (it.docked == docked) && column in it.left..it.right && (docked || row in it.top..it.bottom)
        }
        // A taken cell, or an item never stored, puts the view back at its old place by redrawing.
        if (taken || item.id == null) {
            redrawItems()
            return
        }
        // The item is stored as a single cell at the drop point, whatever size it had before.
        item.left = column
        item.right = column
        item.top = row
        item.bottom = row
        item.docked = docked
        item.page = currentPage
        val id = item.id!!
        BackgroundThreads.ensureBackgroundThread {
            // Passing null for parentId stores the item as top-level, and the grid is redrawn
            // after the write.
            c_2.E(context).updateItemPosition(column, row, column, row, currentPage, docked, null, id)
            mainHandler.post { redrawItems() }
        }
    }

    private companion object {
        /**
         * Identifies this grid's widget host to AppWidgetManager; hosted widget ids belong to this
         * host.
         */
        const val WIDGET_HOST_ID = 1024
    }
}
