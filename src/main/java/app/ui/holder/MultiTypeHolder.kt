/*
 * A single holder class takes one of several roles, chosen by the constructor and recorded in
 * kind, and keeps that role's objects in four untyped slots, primary through quaternary. Each
 * method casts the slots to the types its role's constructor stored, so calling a method on a
 * holder built for another role fails with a cast or null-pointer error. The roles include a
 * bounded message queue flushed through a coroutine, timed pending records on a main-looper
 * handler, ringtone title lookup with a preference-backed list and cache, action-mode callback
 * wrapping, ViewPager2 page actions, view binding roots and a codepoint index read from a flat
 * buffer. The companion object lazily keeps two shared instances.
 */
package app.ui.holder

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat as AccessibilityAction
import androidx.appcompat.view.ActionMode as ModeCallback
import androidx.appcompat.view.ActionMode.Callback as ModeListener
import actionmode.ModeSession
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Typeface
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.util.ArrayMap
import android.util.Log
import android.util.SparseArray
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.hider.callback2.CallbackAdapter
import androidx.collection.ArrayMap as CompactMap
import androidx.collection.SimpleArrayMap as MenuMap
import androidx.collection.LongSparseArray as SetHolder
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.view.PatternLockView
import com.facebook.shimmer.ShimmerFrameLayout
import dispatch.Dispatcher
import java.nio.ByteBuffer
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingDeque
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import listener.ListenerHolder
import listener.ListenerSource
import androidx.appcompat.view.menu.MenuItemWrapperICS as MenuItemWrapper
import androidx.appcompat.view.menu.MenuWrapperICS as MenuWrapper
import metadata.CodepointMap
import metadata.MetadataItem
import notice.HandlerHolder
import notice.MainCallback
import notice.PendingMessage
import notice.TargetRef
import app.ref.ActivityRef
import inject.InstanceProvider as ComponentProvider
import reader.MetadataReader
import ringtone.RingtoneItem
import session.FlushTask
import session.StreamSession
import settings.LocaleReceiver
import settings.SettingsObserver
import androidx.work.impl.utils.taskexecutor.TaskExecutor as SessionProvider
import androidx.work.impl.constraints.trackers.BatteryChargingTracker as SessionStore
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker as PositionClickListener
import androidx.work.impl.constraints.trackers.NetworkStateTracker as ImageViewHolder
import androidx.work.impl.constraints.trackers.StorageNotLowTracker as ListFragment
import androidx.core.internal.view.SupportMenu
import androidx.core.internal.view.SupportMenuItem
import kotlin.coroutines.CoroutineContext
import androidx.core.view.ViewCompat

/**
 * Each implemented interface is served by one role: the action-mode callbacks need the kind 9
 * slots, get() needs four ComponentProvider slots, and getRoot() needs a view in primary.
 */
class MultiTypeHolder : ComponentProvider, ModeListener, androidx.viewbinding.ViewBinding {

    @JvmField
    val kind: Int

    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null
    @JvmField
    var quaternary: Any? = null

    /**
     * Stores the four values in order under whatever kind the caller passes, without checking that
     * they fit that kind.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        primary = first
        secondary = second
        tertiary = third
        quaternary = fourth
    }

    /**
     * Only kinds 1 and 6 fill slots here; any other kind leaves all four null, which
     * getSharedInstance relies on before filling them itself.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            1 -> {
                primary = Any()
                // The handler on the main looper receives the timeouts posted by scheduleTimeout,
                // and primary is the lock taken by pause and resume.
                secondary = Handler(
                    Looper.getMainLooper(),
                    MainCallback(this, 0)
                )
            }
            6 -> {
                // All four containers start empty with no initial capacity.
                primary = CompactMap<Any, Any>(0)
                secondary = SparseArray<Any>()
                tertiary = SetHolder<Any>()
                quaternary = CompactMap<Any, Any>(0)
            }
        }
    }

    constructor(context: CoroutineContext) {
        kind = 4
        primary = context
        // The capacity of 20 bounds enqueueMessage: with 20 messages waiting, the 21st offer
        // returns false and that message is dropped; secondary stays null in this role.
        tertiary = LinkedBlockingDeque<Message>(20)
        quaternary = StreamSession(this, 0)
    }

    constructor(context: Context, preferences: SharedPreferences) {
        kind = 8

        // Caches titles that RingtoneManager resolved in getRingtoneTitle, starting with capacity
        // 16.
        tertiary = ArrayMap<Uri, String>(16)
        val receiver = LocaleReceiver(this, 9)

        primary = context
        secondary = preferences

        val contentResolver = context.contentResolver
        val observer = SettingsObserver(this)
        // Passing false for descendants limits notifications to this exact alarm URI; this
        // constructor does not unregister the observer.
        contentResolver.registerContentObserver(
            Settings.System.DEFAULT_ALARM_ALERT_URI,
            false,
            observer
        )

        val filter = IntentFilter(Intent.ACTION_LOCALE_CHANGED)
        // From Android O onward registration goes through a separate call; older versions register
        // the locale-change receiver directly on the context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            com.google.android.gms.internal.ads.b_2.B(
                context, receiver, filter
            )
        } else {
            context.registerReceiver(receiver, filter)
        }
    }

    constructor(
        root: ConstraintLayout,
        patternLockView: PatternLockView,
        imageView: AppCompatImageView,
        titleView: AppCompatTextView,
        subtitleView: AppCompatTextView
    ) {
        // The pattern view is not stored, so getRoot() returns the root layout.
        kind = 15
        primary = root
        secondary = imageView
        tertiary = titleView
        quaternary = subtitleView
    }

    constructor(typeface: Typeface, reader: MetadataReader) {
        kind = 17
        quaternary = typeface
        primary = reader
        tertiary = CodepointMap(1024)

        // Length of the metadata list, read from the flat buffer
        val listOffset = reader.fieldOffset(6)
        // A field offset of 0 means the field is absent and the count is 0; otherwise the int at
        // the field is a relative offset to the vector, whose first int is its length, so a field
        // at position 100 holding 40 points to a vector at 140 whose first int is the count.
        val charCount: Int
        if (listOffset != 0) {
            val position = listOffset + reader.position
            val vectorStart = (reader.buffer as ByteBuffer).getInt(position) + position
            charCount = (reader.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            charCount = 0
        }
        // Two chars per entry, because toChars writes a surrogate pair for supplementary
        // codepoints; a codepoint in the basic plane fills one char and leaves the second at zero.
        // With 3 entries the array has 6 chars and entry 2 starts at index 4.
        secondary = CharArray(charCount * 2)

        // This reads the same field again, so itemCount equals charCount and the writes at index *
        // 2 stay inside the array.
        val secondOffset = reader.fieldOffset(6)
        val itemCount: Int
        if (secondOffset != 0) {
            val position = secondOffset + reader.position
            val vectorStart = (reader.buffer as ByteBuffer).getInt(position) + position
            itemCount = (reader.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            itemCount = 0
        }

        for (index in 0 until itemCount) {
            val item = MetadataItem(this, index)
            val table = item.metadata()
            val idOffset = table.fieldOffset(4)
            // An absent id field yields codepoint 0.
            val codepoint = if (idOffset != 0) (table.buffer as ByteBuffer).getInt(idOffset + table.position) else 0

            // Character.toChars throws IllegalArgumentException for a value that is not a valid
            // codepoint.
            Character.toChars(codepoint, secondary as CharArray, index * 2)

            com.bumptech.glide.d_2.f(
                "invalid metadata codepoint length",
                item.codepointsLength() > 0
            )
            // The range passed to the map is inclusive, so an item with 3 codepoints adds
            // positions 0 to 2.
            val end = item.codepointsLength() - 1
            (tertiary as CodepointMap).add(item, 0, end)
        }
    }

    constructor(
        root: ConstraintLayout,
        firstCheckBox: AppCompatCheckBox,
        secondCheckBox: AppCompatCheckBox,
        thirdCheckBox: AppCompatCheckBox,
        firstLayout: ConstraintLayout,
        secondLayout: ConstraintLayout,
        thirdLayout: ConstraintLayout,
        titleView: AppCompatTextView
    ) {
        // Only the root and the three check boxes are kept; the three layouts and the title view
        // are not stored.
        kind = 11
        primary = root
        secondary = firstCheckBox
        tertiary = secondCheckBox
        quaternary = thirdCheckBox
    }

    constructor(context: Context, callback: ActionMode.Callback) {
        // The sessions list and the menu map start empty and fill as the action-mode callbacks see
        // new callbacks and menus.
        kind = 9
        secondary = context
        primary = callback
        tertiary = ArrayList<ModeSession?>()
        quaternary = MenuMap<Menu, Menu>(0)
    }

    constructor(viewPager: ViewPager2) {
        kind = 5
        quaternary = viewPager
        // Both commands are given this holder; updateAccessibilityActions uses primary for the
        // next page and secondary for the previous one.
        primary = ActivityRef(this, 19)
        secondary = CallbackAdapter(this, 20)
    }

    fun enqueueMessage(message: Message) {
        // offer does not block: at capacity it returns false and the message is logged and
        // discarded.
        val queue = tertiary as LinkedBlockingDeque<Message>
        if (queue.offer(message)) {
            Log.d("SessionLifecycleClient", "Queued message ${message.what}. Queue size ${queue.size}")
        } else {
            Log.d("SessionLifecycleClient", "Failed to enqueue message ${message.what}. Dropping.")
        }
    }

    fun flushMessages(code: Int) {
        // drainTo empties the queue into the list, and the new message with the given code is
        // appended after them, so it comes last in the batch handed to FlushTask.
        val messages = ArrayList<Message>()
        (tertiary as LinkedBlockingDeque<Message>).drainTo(messages)

        val message = Message.obtain(
            null, code, 0, 0
        )
        messages.add(message)
        // A new scope on the stored context is created per flush, so this needs a kind 4 holder.
        CoroutineScope(primary as CoroutineContext).launch(block = FlushTask(this, messages, null))
    }

    fun updateAccessibilityActions() {
        val viewPager = quaternary as ViewPager2
        // All four page actions are removed first so actions from an earlier state do not linger;
        // the result reflects the adapter, page, orientation and input state at the time of the
        // call.
        ViewCompat.removeAccessibilityAction(viewPager, android.R.id.accessibilityActionPageLeft)
        ViewCompat.removeAccessibilityAction(viewPager, android.R.id.accessibilityActionPageRight)
        ViewCompat.removeAccessibilityAction(viewPager, android.R.id.accessibilityActionPageUp)
        ViewCompat.removeAccessibilityAction(viewPager, android.R.id.accessibilityActionPageDown)
        // With no adapter, no items or user input disabled, the pager is left with no page actions at all.
        if (viewPager.adapter == null) {
            return
        }
        val itemCount = viewPager.adapter!!.itemCount
        if (itemCount == 0) {
            return
        }
        if (!viewPager.isUserInputEnabled) {
            return
        }
        val orientation = viewPager.orientation
        val previousCommand = secondary as CallbackAdapter
        val nextCommand = primary as ActivityRef
        // Orientation 0 is ViewPager2's horizontal orientation; anything else is handled as
        // vertical.
        if (orientation == 0) {
            // Left and right swap meaning in right-to-left layouts
            val isRtl =
                viewPager.layoutDirection == View.LAYOUT_DIRECTION_RTL
            val nextAction =
                if (isRtl) android.R.id.accessibilityActionPageLeft else android.R.id.accessibilityActionPageRight
            val previousAction =
                if (isRtl) android.R.id.accessibilityActionPageRight else android.R.id.accessibilityActionPageLeft
            // The next action is offered only before the last item, and the previous action only
            // after the first. For example, with itemCount 3 and the current item 0, only next is offered.
            if (viewPager.currentItem
                < itemCount - 1
            ) {
                ViewCompat.replaceAccessibilityAction(
                    viewPager, AccessibilityAction(
                        nextAction,
                        null
                    ), null, nextCommand
                )
            }
            if (viewPager.currentItem > 0) {
                ViewCompat.replaceAccessibilityAction(viewPager, AccessibilityAction(
                        previousAction,
                        null
                    ), null, previousCommand
                )
            }
        } else {
            // Vertically, down is next and up is previous with no direction swap; with itemCount 3
            // and current item 2, only the up action is offered.
            if (viewPager.currentItem < itemCount - 1) ViewCompat.replaceAccessibilityAction(
                viewPager, AccessibilityAction(
                    android.R.id.accessibilityActionPageDown,
                    null
                ), null, nextCommand
            )
            if (viewPager.currentItem > 0) {
                ViewCompat.replaceAccessibilityAction(viewPager, AccessibilityAction(
                        android.R.id.accessibilityActionPageUp,
                        null
                    ), null, previousCommand
                )
            }
        }
    }

    /**
     * Compares the referenced target by identity, so it is false when there is no current record,
     * the target is null or the reference has been cleared.
     */
    fun isCurrent(target: TargetRef?): Boolean {
        val current = tertiary as PendingMessage?
        return current != null && target != null && current.targetRef.get() === target
    }

    fun scheduleTimeout(record: PendingMessage) {
        var duration = record.duration

        // A duration of -2 schedules nothing, so no timeout message is posted for that record.
        if (duration == -2) {
            return
        }

        // -1 selects the short default, other non-positive values the long one
        if (duration <= 0) {
            if (duration == -1) duration = 1500
            else duration = 2750
        }

        val handler = secondary as Handler
        // Removing messages keyed by the record first keeps at most one pending timeout per
        // record; the new message carries what 0 and the record as its object.
        handler.removeCallbacksAndMessages(record)
        handler.sendMessageDelayed(
            Message.obtain(handler, 0, record),
            duration.toLong()
        )
    }

    fun pause(target: TargetRef?) {
        // Requires a kind 1 holder, since primary!! is the lock; a paused record loses its pending
        // timeout and stays current.
        synchronized(primary!!) {
            if (isCurrent(target)) {
                val current = tertiary as PendingMessage
                if (!current.paused) {
                    current.paused = true
                    val handler = secondary as Handler
                    handler.removeCallbacksAndMessages(current)
                }
            }
        }
    }

    fun resume(target: TargetRef?) {
        // Resuming schedules the full duration again, not the time left when the record was
        // paused.
        synchronized(primary!!) {
            if (isCurrent(target)) {
                val current = tertiary as PendingMessage
                if (current.paused) {
                    current.paused = false
                    scheduleTimeout(current)
                }
            }
        }
    }

    fun resumePending() {
        // Promotes the waiting record to current and clears the waiting slot; if its target has
        // already been cleared, current ends up null and nothing is posted.
        val next = quaternary as PendingMessage?
        if (next != null) {
            tertiary = next
            quaternary = null

            val target = next.targetRef.get() as TargetRef?
            if (target != null) {
                val handler = HandlerHolder.handler
                // The shared handler gets what 0 with the target's payload as its object.
                handler.sendMessage(
                    handler.obtainMessage(
                        0,
                        target.payload
                    )
                )
            } else {
                tertiary = null
            }
        }
    }

    fun notifyDismissed(record: PendingMessage, event: Int): Boolean {
        // With the target gone this returns false without cancelling the record's timeout;
        // otherwise it cancels that timeout and posts what 1 with event as arg1.
        val target = record.targetRef.get() as TargetRef?
        if (target != null) {
            val handler = secondary as Handler
            handler.removeCallbacksAndMessages(record)
            val mainHandler = HandlerHolder.handler
            mainHandler.sendMessage(mainHandler.obtainMessage(
                    1,
                    event,
                    0,
                    target.payload
                )
            )
            return true
        } else {
            return false
        }
    }

    fun loadRingtones(): List<RingtoneItem> {
        // The list is built once and cached in quaternary, so later preference changes are not
        // seen while the slot holds the list.
        if (quaternary == null) {

            val defValues = emptySet<String>()
            val preferences = secondary as SharedPreferences
            val recordIds = preferences.getStringSet("ringtone_ids", defValues)
            // getStringSet returns the empty default when the key is missing, giving an empty
            // list.
            val ringtones = ArrayList<RingtoneItem>(recordIds!!.size)

            for (id in recordIds) {
                // An id that is not a decimal long makes parseLong throw NumberFormatException.
                val parsedId = java.lang.Long.parseLong(id)
                val uri =
                    Uri.parse(preferences.getString("ringtone_uri_$id", null))
                val title =
                    preferences.getString("ringtone_title_$id", null)
                ringtones.add(RingtoneItem(parsedId, uri, title, true))
            }
            quaternary = ringtones

            // The cached list object itself is sorted by RingtoneItem's own ordering, so callers
            // receive it in sorted order.
            Collections.sort(ringtones)
        }
        return quaternary as ArrayList<RingtoneItem>
    }

    /**
     * Checks the stored ringtone list by equal URI first, then the title cache, and only then asks
     * RingtoneManager.
     */
    fun getRingtoneTitle(uri: Uri): String? {
        var ringtoneItem: RingtoneItem? = null
        for (item in loadRingtones()) {
            if (item.uri == uri) {
                ringtoneItem = item
                break
            }
        }

        if (ringtoneItem != null) return ringtoneItem.title

        val titles = tertiary as ArrayMap<Uri, String>
        var title = titles[uri]
        if (title == null) {
            val context = primary as Context
            val ringtone = RingtoneManager.getRingtone(context, uri)
            // A missing ringtone's fallback title is not cached, so every later call for that URI
            // queries RingtoneManager again; a found title is cached.
            if (ringtone == null) { // Ringtone does not exist
                title = context.getString(R.string.unknown_ringtone_title)
            } else {
                title = ringtone.getTitle(context)
                titles[uri] = title
            }
        }

        return title
    }

    /**
     * Matches callbacks by identity with a linear scan that skips null entries; new sessions are
     * appended and not removed here, so the list grows with each distinct callback.
     */
    fun getOrCreateSession(callback: ModeCallback): ModeSession {
        val sessions = tertiary as ArrayList<ModeSession?>
        val count = sessions.size
        for (index in 0 until count) {
            val existing = sessions[index]

            if (existing != null && existing.callback === callback) {
                return existing
            }
        }

        val session = ModeSession(
            secondary as Context, callback)

        sessions.add(session)
        return session
    }

    override fun onCreateActionMode(
        callback: ModeCallback, menuBuilder: Menu
    ): Boolean {
        val session = getOrCreateSession(callback)
        val menus = quaternary as MenuMap<Menu, Menu>
        // Each menu builder is wrapped once and the wrapper reused through the map; the cast
        // requires the builder to implement SupportMenu.
        var menu = menus.get(menuBuilder)
        if (menu == null) {
            menu = MenuWrapper(
                secondary as Context, menuBuilder as SupportMenu
            )
            menus.put(menuBuilder, menu)
        }
        return (primary as ActionMode.Callback)
            .onCreateActionMode(session, menu)
    }

    override fun onPrepareActionMode(
        callback: ModeCallback, menuBuilder: Menu
    ): Boolean {
        // Shares the session and menu wrapper with onCreateActionMode, so the platform callback
        // sees the same wrapper objects in both calls.
        val session = getOrCreateSession(callback)
        val menus = quaternary as MenuMap<Menu, Menu>
        var menu = menus.get(menuBuilder)
        if (menu == null) {
            menu = MenuWrapper(
                secondary as Context, menuBuilder as SupportMenu
            )
            menus.put(menuBuilder, menu)
        }
        return (primary as ActionMode.Callback)
            .onPrepareActionMode(session, menu)
    }

    override fun onActionItemClicked(
        callback: ModeCallback, item: MenuItem
    ): Boolean {
        val session = getOrCreateSession(callback)
        // Unlike menus, the item wrapper is created anew on every click.
        val wrappedItem = MenuItemWrapper(
            secondary as Context,
            item as SupportMenuItem
        )
        return (primary as ActionMode.Callback)
            .onActionItemClicked(session, wrappedItem)
    }

    override fun onDestroyActionMode(callback: ModeCallback) {
        // A callback that was never seen creates a new session just to pass it on; the session
        // stays in the list afterwards.
        val session = getOrCreateSession(callback)
        (primary as ActionMode.Callback)
            .onDestroyActionMode(session)
    }

    override fun get(): Any {
        // Each slot must be a ComponentProvider; they are asked in order primary to quaternary,
        // and each call builds a new ListenerHolder.
        val executor = (primary as ComponentProvider).get() as Executor
        val dispatcher = (secondary as ComponentProvider).get() as Dispatcher
        val source = (tertiary as ComponentProvider).get() as ListenerSource
        val decoder = (quaternary as ComponentProvider).get() as i4.c_2
        return ListenerHolder(executor, dispatcher, source, decoder)
    }

    override fun getRoot(): View {
        // Kinds 11 to 15 hold a ConstraintLayout root; any other kind casts primary to
        // ShimmerFrameLayout, which fails for holders without one.
        return when (kind) {
            11 -> primary as ConstraintLayout
            12 -> primary as ConstraintLayout
            13 -> primary as ConstraintLayout
            14 -> primary as ConstraintLayout
            15 -> primary as ConstraintLayout
            else -> primary as ShimmerFrameLayout
        }
    }

    companion object {

        @JvmField
        var sharedInstance: MultiTypeHolder? = null

        @JvmField
        var handlerInstance: MultiTypeHolder? = null

        // Latest message of the given code, by delivery time
        @JvmStatic
        fun latestMessageWithCode(holder: MultiTypeHolder, messages: ArrayList<Message>, code: Int): Message? {
            // maxByOrNull returns null when no message has the code and keeps the first of equal
            // times; for codes 2, 5, 2 with times 10, 20, 30 and code 2, the third message is
            // returned.
            return messages.filter { it.what == code }.maxByOrNull { it.getWhen() }
        }

        @JvmStatic
        fun getHandlerInstance(): MultiTypeHolder {
            // Built on first request as a kind 1 holder, with its lock object and main-looper
            // handler.
            if (handlerInstance == null) {
                handlerInstance = MultiTypeHolder(1)
            }
            return handlerInstance!!
        }

        @JvmStatic
        @Synchronized
        fun getSharedInstance(context: Context, taskExecutor: SessionProvider): MultiTypeHolder {
            // Only the first call's arguments are used; the trackers get the application context,
            // so the shared holder does not keep the caller's context.
            if (sharedInstance == null) {
                val holder = MultiTypeHolder(0)
                val applicationContext = context.applicationContext
                holder.primary = SessionStore(applicationContext, taskExecutor)
                holder.secondary = PositionClickListener(applicationContext, taskExecutor)
                holder.tertiary = ImageViewHolder(applicationContext, taskExecutor)
                holder.quaternary = ListFragment(applicationContext, taskExecutor)
                sharedInstance = holder
            }
            return sharedInstance!!
        }
    }

}
