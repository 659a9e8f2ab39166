/*
 * Routes many unrelated Android callbacks through one class, where the constructor-set kind picks
 * the role and target holds the object that role acts on: a preferences file, an activity, an
 * attributes builder, a map, a layout or a handler. Every role method casts target to the type it
 * expects, so a method should only be called on an instance built for that role. Billing, restore
 * and error callbacks branch on kind 7 against the weekly screen, and inset handling branches on
 * kind 15 against the collapsing toolbar. The context constructor either registers a time-change
 * receiver or clears restored messaging state once.
 */
package app.dispatch2

import app.dispatch2.a_2
import app.dispatch2.b_2
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Typeface
import android.media.AudioAttributes
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.D_2
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.widget.a0_2
import androidx.coordinatorlayout.widget.d_2 as CoordinatorLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams as e_2
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener as x_2
import androidx.core.view.WindowInsetsCompat as O0_2
import androidx.media.AudioAttributesImpl
import androidx.media.AudioAttributesImplApi21
import app.ui.tasks.DeferredTask as UnlockAction
import com.callanix.lock.app.hider.databinding.DialogCommonEditBinding as ImageBinding
import app.clock.ClockFragment
import app.helpers.AndroidUtils
import app.lock.UnlockHelper
import app.dialog.PrefsUtils as PreferenceHelper
import app.hider.callback.AfterPurchaseCallbacks as OfferPriceCallback
import app.billing.ActionCallback
import app.billing.PurchaseCallbacks
import app.receiver.TimeChangeReceiver
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory as m_2
import com.airbnb.lottie.LottieResult
import com.android.billingclient.api.Purchase
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.interfaces.LockCallback
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.ui.activity.AfterPurchasePremiumActivity
import com.callanix.lock.app.hider.ui.activity.BrowseMediaActivity
import com.callanix.lock.app.hider.ui.activity.PremiumActivity
import com.callanix.lock.app.hider.ui.activity.WeeklyPremiumActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.appbar.f_2 as CollapsingToolbarLayout
import com.google.android.material.internal.CollapsingTextHelper
import com.technozer.customadstimer.AppDataUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import org.json.JSONException
import org.json.JSONObject

open class DispatchCallback : w6.i, r3.MenuItemClickListener, w6.j, U6.a_2, L1.j, MenuPresenter.Callback, a0_2, x_2, c4.b_2, C4.a_2, f5.b_2,
    g5.a_2, LockCallback, Continuation<Any?, Any?>, G2.a_2, ActionCallback, PurchaseCallbacks {
    /**
     * Chooses the role; set exactly once by each constructor and read by the branches in c, get,
     * r, onSetupFinished and onApplyWindowInsets.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the role's object; methods cast it unchecked, so an instance built for another role
     * throws ClassCastException, and k replaces it after construction.
     */
    @JvmField
    var target: Any? = null

    /**
     * Kind 27 registers a receiver for time, date and timezone changes and keeps an empty
     * CopyOnWriteArrayList as target; every other kind keeps the messaging preferences as target
     * and checks them against a marker file.
     */
    constructor(context: Context, attrForecast: Int) {
        kind = attrForecast
        when (attrForecast) {
            27 -> {
                val receiver = TimeChangeReceiver(this, 8)
                target = CopyOnWriteArrayList<Any?>()
                val filter = IntentFilter()
                filter.addAction(Intent.ACTION_TIME_CHANGED)
                filter.addAction(Intent.ACTION_DATE_CHANGED)
                filter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
                // API 26 and later take the overload with null permission, null handler and flags
                // 0; older releases use the two-argument form.
                if (Build.VERSION.SDK_INT >= 26) {
                    context.registerReceiver(receiver, filter, null, null, 0)
                } else {
                    context.registerReceiver(receiver, filter)
                }
            }

            else -> {
                // Mode 0 is Context.MODE_PRIVATE.
                val sharedPreferences =
                    context.getSharedPreferences("com.google.android.gms.appid", 0)
                target = sharedPreferences
                val file = File(
                    ContextCompat.getNoBackupFilesDir(context),
                    "com.google.android.gms.appid-no-backup"
                )
                // A missing marker file with stored state means the app was restored from a backup.
                if (!file.exists()) {
                    try {
                        // createNewFile returns true only for the call that actually creates the
                        // marker, so the clear runs once per missing marker. A fresh install has
                        // empty preferences and keeps them, while restored preferences with
                        // entries but no marker are wiped. The emptiness read and the clear both
                        // lock this instance.
                        if (file.createNewFile() && synchronized(this) { (target as SharedPreferences).all.isEmpty() }.not()) {
                            Log.i("FirebaseMessaging", "App restored, clearing state")
                            synchronized(this) {
                                // commit writes synchronously; its boolean result is ignored, so a
                                // failed write is not retried.
                                sharedPreferences.edit().clear().commit()
                            }
                        }
                    } catch (e: IOException) {
                        // Level 3 is Log.DEBUG, so the creation failure is only logged when debug
                        // logging is enabled for this tag.
                        if (Log.isLoggable("FirebaseMessaging", 3)) {
                            Log.d(
                                "FirebaseMessaging",
                                "Error creating file in no backup dir: " + e.message
                            )
                        }
                    }
                }
            }
        }
    }

    constructor(screenNameRef: b_2) {
        kind = 19
        // Copies the source map into a new HashMap before wrapping it, so later changes to
        // screenNameRef.c are not visible here; a c that is not a HashMap throws.
        target = Collections.unmodifiableMap(HashMap(screenNameRef.c as HashMap<*, *>))
    }

    /**
     * Kind 24 leaves target null, kind 4 keeps an AudioAttributes.Builder for the audio methods,
     * and any other kind gets an empty ConcurrentHashMap with initial capacity 16, which
     * lookupEntry reads.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            24 -> {
            }

            4 -> target = AudioAttributes.Builder()
            else -> target = ConcurrentHashMap<Any, Any>(16)
        }
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Fixes kind at 0; the second argument is accepted but never stored.
     */
    constructor(screenNameRef: b_2, e: F4.e_2?) {
        kind = 0
        target = screenNameRef
    }

    private fun noOp() {}

    override fun a(value: Int) {}

    override fun onCloseMenu(menu: MenuBuilder, closing: Boolean) {
        (target as D_2).s(menu)
    }

    /**
     * Kind 5 does nothing; kind 7 toasts the generic error on PremiumActivity, and the rest on
     * WeeklyPremiumActivity, each only while AndroidUtils.isActivityAlive reports the activity as
     * alive.
     */
    override fun c() {
        when (kind) {
            5 -> {
            }

            7 -> {
                val activity = target as PremiumActivity
                if (AndroidUtils.isActivityAlive(activity)) {
                    val message = activity.getString(R.string.something_went_wrong)
                    AndroidUtils.showToast(activity, message)
                }
            }

            else -> {
                // Any kind other than 5 and 7 lands here, so it must hold a WeeklyPremiumActivity.
                val activity = target as WeeklyPremiumActivity
                if (AndroidUtils.isActivityAlive(activity)) {
                    val message = activity.getString(R.string.something_went_wrong)
                    AndroidUtils.showToast(activity, message)
                }
            }
        }
    }

    override fun d(value: Int, fraction: Float) {}

    override fun e(): Any {
        // The holder's d and f fields must hold an F2.h_2 and the binding; either cast failing
        // throws before l2.j runs.
        val holder = target as D5.b_2
        return l2.j(holder.d as F2.h_2, holder.f as ImageBinding)
    }

    /**
     * Passes the typeface straight to the target's collapsed-state text.
     */
    override fun f(typeface: Typeface) {
        val textHelper = target as CollapsingTextHelper
        textHelper.setCollapsedTypeface(typeface)
    }

    override fun g() {}

    override fun get(): Any {
        when (kind) {
            10 -> {
                // requireNonNull makes a null f_4 fail here with NullPointerException rather than
                // reaching the caller.
                val value = (target as com.google.firebase.messaging.o_2).f_4 as A5.b_2
                Objects.requireNonNull(value)
                return value
            }

            else -> {
                // Every kind except 10 expects a b_2 whose c field is a Context.
                val context = (target as b_2).c as Context
                return b4.g_2(context, d5.c_2(), M5.b_2(18))
            }
        }
    }

    override fun h(request: L1.k_2, result: L1.f_2) {
        // Shows the image view whatever the request and result are.
        val ivImage = (target as ImageBinding).ivImage as AppCompatImageView
        AndroidUtils.show(ivImage)
    }

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        // Forwards only when a callback is set, yet returns true either way.
        val callback = (target as D_2).q.callback
        callback?.onMenuOpened(108, menu)
        return true
    }

    override fun j(bundle: Bundle, s: String) {
        // With no handler registered through k, the event is dropped silently.
        val handler = target as h5.p_2?
        if (handler != null) {
            try {
                // Events become a fixed prefix plus the JSON from toEventJson. The timestamp is
                // relative to core.d: if core.d is 1000 and now is 5000, the queued entry gets
                // 4000.
                val message = "\$A\$:" + toEventJson(bundle, s)
                val core = handler.a
                val timestamp = System.currentTimeMillis() - core.d
                val controller = core.g
                controller.e.n(h5.m_2(controller, timestamp, message))
            } catch (e: JSONException) {
                Log.w(
                    "FirebaseCrashlytics",
                    "Unable to serialize Firebase Analytics event to breadcrumb.",
                    null
                )
            }
        }
    }

    override fun k(handler: h5.p_2) {
        // Stores the handler so that later j calls forward events to it.
        target = handler
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d(
                "FirebaseCrashlytics",
                "Registered Firebase Analytics event receiver for breadcrumbs",
                null
            )
        }
    }

    override fun l(s: String, purchase: Purchase) {}

    override fun m() {
        val activity = target as AfterPurchasePremiumActivity
        val helper = activity.dialogHelper
        // Runs only when the activity already has a dialogHelper; a missing stored offer price is
        // passed on as an empty string.
        helper?.s(PreferenceHelper.getString("key_offer_price_1", ""), OfferPriceCallback(activity, 2))
    }

    override fun n(value: Int) {}

    /**
     * Billing: kind 5 is the after-purchase screen's helper listener (connected: m, purchase: l,
     * error: c); kind 7 the restore query (onSetupFinished: nothing owned, c; onFailure: owned, r).
     */
    override fun onSetupFinished() = if (kind == 7) c() else m()

    /**
     * The outcome depends on kind through r: kind 7 toasts a restore result, other kinds may call
     * onPurchaseRestored.
     */
    override fun onFailure() = r()

    override fun onQueryComplete() {}

    /**
     * Delegates to l, which does nothing in this class.
     */
    override fun onPurchaseUpdated(productId: String, purchase: Purchase) = l(productId, purchase)

    override fun onError() = c()

    /**
     * Each call builds a fresh AudioAttributes from the builder's current state, so
     * applyMediaUsage must run first for the usage to be included.
     */
    open fun buildAudioAttributes(): AudioAttributesImpl {
        return AudioAttributesImplApi21().also { it.mAudioAttributes = (target as AudioAttributes.Builder).build() }
    }

    override fun onLock() {}

    override fun onMenuItemClick(item: MenuItem) {
        // Only item id 1 is handled; any other item is ignored.
        if (item.itemId == 1) {
            val helper = (target as BrowseMediaActivity).mediaAdapter
            if (helper != null) {
                // Toggles selection: deselects everything when all items are already selected.
                val allSelected = helper.selectedCount == helper.allItems.size
                // With 5 items of which 5 are selected, every item becomes unselected; with 3 of 5
                // selected, every item becomes selected. The mediaKind picks the model class to
                // cast to, and a value outside 1 to 4 changes no selection.
                when (helper.mediaKind) {
                    1 -> {
                        for (model in helper.allItems) {
                            (model as ModelClass.ModelVideo).isSelected = !allSelected
                        }
                        helper.updateCount()
                    }

                    2 -> {
                        for (model in helper.allItems) {
                            (model as ModelClass.ModelImage).isSelected = !allSelected
                        }
                        helper.updateCount()
                    }

                    3 -> {
                        for (model in helper.allItems) {
                            (model as ModelClass.ModelAudio).isSelected = !allSelected
                        }
                        helper.updateCount()
                    }

                    4 -> {
                        for (model in helper.allItems) {
                            (model as ModelClass.ModelDocument).isSelected = !allSelected
                        }
                        helper.updateCount()
                    }
                }
                // Rebinds every row, including when mediaKind matched no branch.
                helper.listAdapter?.notifyItemRangeChanged(0, helper.allItems.size)
            }
        }
    }

    override fun onUnlock() {
        val fragment = target as ClockFragment
        // Skips the unlock when the fragment is not attached to an activity.
        if (fragment.activity != null) {
            UnlockHelper.proceed(fragment.activity, UnlockAction(this, 1))
        }
    }

    fun fetchCachedEntry(): D1.i? {
        val editor = target as D1.b_2
        val cache = editor.d as D1.g_2
        // Holding the cache lock across both calls keeps other code locking the same cache from
        // running between editor.b(true) and the lookup by key.
        val snapshot = synchronized(cache) {
            editor.b(true)
            cache.d((editor.c as D1.c_2).a)
        }
        // A null snapshot yields null; otherwise it is wrapped with 0 as the second argument.
        return if (snapshot != null) D1.i(snapshot, 0) else null
    }

    @Throws(IOException::class)
    fun parseAnimation(
        context: Context, str: String, inputStream: InputStream,
        contentType: String?, cacheKey: String?
    ): LottieResult<LottieComposition> {
        // A missing content type is treated as JSON.
        var contentType = contentType
        if (contentType == null) {
            contentType = "application/json"
        }
        val networkCache = target as b_2
        val extension: a_2
        val result: LottieResult<LottieComposition>
        // The extension check uses only the part before the first question mark: for
        // "anim.lottie?v=2" served as text/plain, the part is "anim.lottie", so the ZIP branch is
        // chosen.
        if (contentType.contains("application/zip") || contentType.contains("application/x-zip")
            || contentType.contains("application/x-zip-compressed")
            || str.split("\\?".toRegex())
                .dropLastWhile({ it.isEmpty() }).toTypedArray()[0].endsWith(".lottie")
        ) {
            d2.b_2.a()
            extension = a_2.ZIP
            // With a cache key, the stream is first written through networkCache.v and parsed from
            // that file under str; without one, it is parsed directly with no cache key.
            if (cacheKey != null) {
                val file = networkCache.v(str, inputStream, extension)
                result = m_2.fromZipStreamSync(context, ZipInputStream(FileInputStream(file)), str)
            } else {
                result = m_2.fromZipStreamSync(context, ZipInputStream(inputStream), null)
            }
        } else {
            // Anything that is neither zip nor gzip by type, and has no .tgs name, is parsed as
            // plain JSON.
            if (!contentType.contains("application/gzip") && !contentType.contains("application/x-gzip")
                && !str.split("\\?".toRegex()).dropLastWhile({ it.isEmpty() })
                    .toTypedArray()[0].endsWith(".tgs")
            ) {
                d2.b_2.a()
                extension = a_2.JSON
                if (cacheKey != null) {
                    val file = networkCache.v(str, inputStream, extension)
                    result = m_2.fromJsonInputStreamSync(FileInputStream(file.absolutePath), str)
                } else {
                    result = m_2.fromJsonInputStreamSync(inputStream, null)
                }
            } else {
                d2.b_2.a()
                extension = a_2.GZIP
                if (cacheKey != null) {
                    val file = networkCache.v(str, inputStream, extension)
                    result = m_2.fromJsonInputStreamSync(GZIPInputStream(FileInputStream(file)), str)
                } else {
                    result = m_2.fromJsonInputStreamSync(GZIPInputStream(inputStream), null)
                }
            }
        }
        // Once parsed, the temporary cache file is moved to its final name.
        if (cacheKey != null && result.value != null) {
            val fileName = b_2.g(str, extension, true)
            val cacheFile = File(networkCache.t(), fileName)
            val renamedCacheFile =
                File(cacheFile.absolutePath.replace(".temp", ""))
            val renameSuccessful = cacheFile.renameTo(renamedCacheFile)
            d2.b_2.a()
            // A failed rename is only logged; the parsed result is still returned.
            if (!renameSuccessful) {
                d2.b_2.b(
                    "Unable to rename cache file " + cacheFile.absolutePath + " to " + renamedCacheFile.absolutePath + "."
                )
            }
        }
        return result
    }

    override fun r() {
        when (kind) {
            7 -> {
                val activity = target as PremiumActivity
                if (AndroidUtils.isActivityAlive(activity)) {
                    val helper = activity.billingHelper
                    // A null billing helper counts as having no purchases and no subscriptions.
                    val purchases = if (helper != null) helper.g as ArrayList<*>? else null
                    val subscriptions = if (helper != null) helper.h as ArrayList<*>? else null
                    // Either list being non-empty counts as a restore, and the flag is saved
                    // through AppDataUtils.g0 before the toast.
                    val restored = !purchases.isNullOrEmpty() || !subscriptions.isNullOrEmpty()
                    AppDataUtils.g0(restored)
                    if (restored) {
                        Toast.makeText(
                            activity,
                            activity.resources.getString(R.string.restore_success),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            activity,
                            activity.resources.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            else -> {
                val activity = target as WeeklyPremiumActivity
                if (AndroidUtils.isActivityAlive(activity)) {
                    val helper = activity.billingHelper
                    val purchases = if (helper != null) helper.g as ArrayList<*>? else null
                    val subscriptions = if (helper != null) helper.h as ArrayList<*>? else null
                    // On the weekly screen nothing is shown when there is nothing to restore.
                    if (!purchases.isNullOrEmpty() || !subscriptions.isNullOrEmpty()) {
                        activity.onPurchaseRestored()
                    }
                }
            }
        }
    }

    fun lookupEntry(descriptor: B7.g_2, attrInfo: F7.r_2?): Any? {
        // Two-level lookup by descriptor and then attrInfo; returns null when no inner map exists
        // for the descriptor.
        return ((target as ConcurrentHashMap<*, *>)[descriptor] as Map<*, *>?)?.get(attrInfo)
    }

    /**
     * Only views attached to a parent are set to GONE, but G4.i.a(0) runs in both cases.
     */
    fun hideView(view: View) {
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (target as G4.i).a(0)
    }

    @Throws(Exception::class)
    override fun then(task: Task<Any?>): Any? {
        // Ignores the finished task and returns the Callable's result; an exception thrown by call
        // fails the continuation's task.
        return (target as Callable<*>).call()
    }

    override fun onApplyWindowInsets(view: View, insets: O0_2?): O0_2? {
        when (kind) {
            15 -> {
                val layout = target as CoordinatorLayout
                // Reacts only to changed insets, so repeated identical dispatches cause no
                // relayout.
                if (!Objects.equals(layout.s, insets)) {
                    layout.s = insets
                    // A top inset of 24 sets t and keeps drawing on; a top inset of 0 with no
                    // background sets willNotDraw, so onDraw is skipped.
                    val hasTopInset = insets != null && insets.systemWindowInsetTop > 0
                    layout.t = hasTopInset
                    layout.setWillNotDraw(!hasTopInset && layout.background == null)
                    if (!insets!!.isConsumed) {
                        val childCount = layout.childCount
                        for (index in 0 until childCount) {
                            val child = layout.getChildAt(index)
                            if (child.fitsSystemWindows && (child.layoutParams as e_2).behavior != null
                                && insets.isConsumed
                            ) {
                                break
                            }
                        }
                    }
                    layout.requestLayout()
                }
                // Returns the insets unconsumed, so they continue to be dispatched.
                return insets
            }

            else -> {
                val toolbarLayout = target as CollapsingToolbarLayout
                // A toolbar that does not fit system windows records null, so its stored insets
                // are cleared.
                val newInsets = if (toolbarLayout.fitsSystemWindows) insets else null
                if (!Objects.equals(toolbarLayout.F, newInsets)) {
                    toolbarLayout.F = newInsets
                    toolbarLayout.requestLayout()
                }
                // Always returns the insets with system window insets consumed, whether or not
                // they were stored.
                return insets!!.consumeSystemWindowInsets()
            }
        }
    }

    open fun applyMediaUsage(): DispatchCallback {
        (target as AudioAttributes.Builder).setUsage(AudioAttributes.USAGE_MEDIA)
        return this
    }

    open fun applyDefaultUsage(): DispatchCallback {
        // Gives the same result as applyMediaUsage.
        return applyMediaUsage()
    }

    companion object {
        @JvmField
        var handler: Handler? = null

        @JvmStatic
        @Throws(JSONException::class)
        fun toEventJson(bundle: Bundle, str: String): String {
            val event = JSONObject()
            val parameters = JSONObject()
            for (key in bundle.keySet()) {
                parameters.put(key, bundle.get(key))
            }
            event.put("name", str)
            event.put("parameters", parameters)
            return event.toString()
        }
    }
}
