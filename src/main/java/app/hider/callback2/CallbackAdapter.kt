/*
 * Routes many unrelated callback interfaces through one class: the integer type fixed at
 * construction picks the branch a shared method runs, and target holds the object that branch
 * works on. Each method casts target to the one class it expects, so a caller must pair the type
 * and target with the interface it will call through; a wrong pairing fails with
 * ClassCastException at the first cast. Methods that take no type switch (the ad layout forwards,
 * menu, billing, insets and media handlers) assume one fixed target class. Methods that switch
 * (onLock, onUnlock, get, onSuccess, onFailure, checkPattern) treat every unmatched type as their
 * default branch. A volatile companion field can hold a shared instance.
 */
package app.hider.callback2

import androidx.core.view.accessibility.AccessibilityViewCommand as ViewCommand
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.os.Vibrator
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.D_2
import androidx.appcompat.app.L_2
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.m_2
import androidx.appcompat.widget.ViewUtils
import androidx.appcompat.widget.q1_2
import r3.MenuItemClickListener as q_2
import androidx.camera.core.Logger
import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.camera.core.impl.utils.futures.Futures
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.base2.BaseActivity
import app.base2.FinishAppAction as LockResultCallback
import app.billing.PurchaseCallbacks as PurchaseCallback
import memcache.MemoryCache
import com.android.billingclient.api.ProxyBillingActivityV2
import com.android.billingclient.api.Purchase
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity
import com.callanix.lock.app.hider.interfaces.LockCallback
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.ui.activity.AfterPurchasePremiumActivity
import com.callanix.lock.app.hider.ui.activity.AppLockActivity
import com.callanix.lock.app.hider.ui.activity.PatternCodeActivity
import com.callanix.lock.app.hider.ui.activity.RecoveryActivity
import com.callanix.lock.app.hider.ui.activity.ShowImageActivity
import com.callanix.lock.app.hider.ui.activity.SplashActivity
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.facebook.ads.internal.api.AdComponentFrameLayout
import com.facebook.ads.internal.api.AdComponentViewParentApi
import com.google.android.gms.internal.play_billing.zzco
import com.google.android.gms.internal.play_billing.zze
import com.google.firebase.messaging.o_2
import androidx.core.content.ContextCompat
import app.ui.tasks.DeferredTask as DashboardLockCallback
import app.binding.PatternLockBinding as ActivityPatternCodeBinding
import app.binding.PagerScreenBinding as ActivityShowImageBinding
import di.ContextModule
import encoder.EncoderInputBuffer
import encoder.MediaEncoder
import events.EventCallback
import fragments.AddFragment
import inject.InstanceFactory
import inject.InstanceProvider
import java.util.concurrent.atomic.AtomicReference
import listeners.CompletionListener
import app.pagination.DialogUtil
import app.lock.AppLockOverlay as PatternUnlockFragment
import vibration.VibrationHelper as Vibrations
import app.media.move.MediaDeleteHelper as MediaOperations
import memcache.CacheValue
import memcache.StrongCache
import memcache.WeakCache
import androidx.appcompat.view.menu.MenuBuilder as MenuContainer
import androidx.appcompat.view.menu.MenuPresenter.Callback as PresenterCallback
import androidx.appcompat.view.menu.SubMenuBuilder as SubMenuContainer
import pattern.PatternListener
import pattern.PatternPreference
import app.callbacks.CallbackRunnable as ActionRunnable
import recorder.VideoRecorder
import androidx.activity.result.ActivityResultCallback as ResultCallback
import services.ServiceClient
import app.dialog.PrefsUtils as Prefs
import support.SystemClockHelper
import com.getkeepsafe.taptargetview.TapTarget as TargetSpec
import com.getkeepsafe.taptargetview.TapTargetSequence as TargetSequence
import com.getkeepsafe.taptargetview.TapTargetView as TargetView
import app.hider.callback.SplashDelayedTask as ActivityTask
import app.hider.callback.ShowImageActionCallback as MediaResultCallback
import threadstate.ThreadToken
import app.helpers.AndroidUtils as UiExt
import util.AppState
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat as RootInsetsHelper
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ui.holder.MultiTypeHolder as ViewRefs
import wrappers.CallbackHolder

class CallbackAdapter : FutureCallback<Any?>, StrongCache, PatternListener, InstanceFactory, PurchaseCallback,
    InstanceProvider, CompletionListener, LockCallback,
    OnApplyWindowInsetsListener, PresenterCallback, q_2, ViewCommand, ResultCallback<Any?>,
    AdComponentViewParentApi, EventCallback {
    /**
     * For type 14 the lock state is set before the dialog shows: AppState.isLockShown becomes true
     * and the activity loses its unlocked flag. Every other type shows the dashboard dialog
     * instead and needs a DashboardActivity target.
     */
    override fun onLock() {
        when (this.type) {
            14 -> {
                AppState.isLockShown = true
                val activity = this.target as BaseActivity<*>
                // The screen named WebViewActivity keeps its isUnlocked value across a lock.
                if (activity.screenName != "WebViewActivity") {
                    activity.isUnlocked = false
                }
                DialogUtil.show(activity, LockResultCallback(activity, 2))
            }
            else -> {
                val callback = DashboardLockCallback(this, 0)
                DialogUtil.show(this.target as DashboardActivity, callback)
            }
        }
    }

    /**
     * Only type 14 reacts. It posts ActionRunnable code 11 to the UI thread, so the work runs
     * there even when the unlock callback arrives on another thread. All other types ignore the
     * call.
     */
    override fun onUnlock() {
        when (this.type) {
            14 -> {
                val activity = this.target as BaseActivity<*>
                if (activity.screenName != "WebViewActivity") {
                    activity.runOnUiThread(ActionRunnable(activity, 11))
                }
            }
            else -> {}
        }
    }

    /**
     * This and the view and lifecycle overrides that follow ignore type. Each passes its arguments
     * unchanged to the matching static access helper on AdComponentFrameLayout, so the target must
     * be that layout.
     */
    override fun addView(view: View?, index: Int, params: ViewGroup.LayoutParams?) {
        AdComponentFrameLayout.`access$801`(this.target as AdComponentFrameLayout, view, index, params)
    }

    override fun addView(view: View?) {
        AdComponentFrameLayout.`access$901`(this.target as AdComponentFrameLayout, view)
    }

    override fun addView(view: View?, index: Int) {
        AdComponentFrameLayout.`access$1001`(this.target as AdComponentFrameLayout, view, index)
    }

    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        AdComponentFrameLayout.`access$1101`(this.target as AdComponentFrameLayout, view, params)
    }

    override fun addView(view: View?, index: Int, extra: Int) {
        AdComponentFrameLayout.`access$1201`(this.target as AdComponentFrameLayout, view, index, extra)
    }

    override fun onAttachedToWindow() {
        AdComponentFrameLayout.`access$201`(this.target as AdComponentFrameLayout)
    }

    override fun bringChildToFront(child: View?) {
        AdComponentFrameLayout.`access$501`(this.target as AdComponentFrameLayout, child)
    }

    override fun onDetachedFromWindow() {
        AdComponentFrameLayout.`access$301`(this.target as AdComponentFrameLayout)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        AdComponentFrameLayout.`access$101`(this.target as AdComponentFrameLayout, widthMeasureSpec, heightMeasureSpec)
    }

    override fun onVisibilityChanged(view: View?, visibility: Int) {
        AdComponentFrameLayout.`access$701`(this.target as AdComponentFrameLayout, view, visibility)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        AdComponentFrameLayout.`access$601`(this.target as AdComponentFrameLayout, hasWindowFocus)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        AdComponentFrameLayout.`access$001`(this.target as AdComponentFrameLayout, params)
    }

    override fun setMeasuredDimension(measuredWidth: Int, measuredHeight: Int) {
        AdComponentFrameLayout.`access$401`(this.target as AdComponentFrameLayout, measuredWidth, measuredHeight)
    }

    // Selects which of the merged callback behaviours this instance runs.
    @JvmField
    val type: Int

    /**
     * Nothing checks target at construction; only the casts inside each method do. It can stay
     * null when the int-only constructor gets type 28, and any method that then casts it fails.
     */
    @JvmField
    var target: Any? = null

    /**
     * Always gives type 22 and unwraps the holder's target. The cast throws ClassCastException if
     * the holder wraps anything but a zzco.
     */
    constructor(callback: CallbackHolder) {
        this.type = 22
        this.target = callback.target as zzco<*>
    }

    /**
     * General constructor: the caller is responsible for a type and target that match the methods
     * it will call.
     */
    constructor(o: Any?, type: Int) {
        this.type = type
        this.target = o
    }

    /**
     * Builds its own target from the type. Type 13 gets an AtomicReference seeded with
     * ThreadToken.initial, which checkThread reads. Type 28 leaves target null. Any other type,
     * for example CallbackAdapter(5), gets an empty HashSet.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            13 -> this.target = AtomicReference(ThreadToken.initial)
            28 -> {}
            else -> this.target = HashSet<Any?>()
        }
    }

    /**
     * Both memory hooks are empty, so trimming or clearing through this adapter evicts nothing.
     */
    private fun clearMemory() {}

    override fun trimMemory(level: Int) {}

    /**
     * Lookups through this adapter always miss. Entries written by set reach only the WeakCache
     * target and cannot be read back through this get.
     */
    override fun get(key: MemoryCache.Key): CacheValue? {
        return null
    }

    /**
     * Computes a size for the bitmap first and stores it with the entry. The WeakCache needs that
     * size along with the key, bitmap and extras.
     */
    override fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<*, *>) {
        val size = com.bumptech.glide.c_2.w(bitmap)
        (this.target as WeakCache).set(key, bitmap, extras, size)
    }

    /**
     * Type 9 returns the ServiceClient held in the target's c field, and checkNotNull throws
     * IllegalStateException when it is null. Every other type returns the package name of the
     * ContextModule's context.
     */
    override fun get(): Any {
        when (this.type) {
            9 -> {
                val client = (this.target as o_2).c as ServiceClient
                checkNotNull(client)
                return client
            }
            else -> {
                val packageName = ((this.target as ContextModule).context as Context).packageName
                // Context.packageName has no nullability Kotlin can see. This check turns a null
                // into an NPE with an explicit message instead of returning null from a non-null
                // method.
                if (packageName == null) {
                    throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                }
                return packageName
            }
        }
    }

    /**
     * Closing a submenu also closes its root menu with close(false), so the whole menu chain goes
     * away together. The call is then passed to the callback in g, if one is set.
     */
    override fun onCloseMenu(menu: MenuContainer, closeAll: Boolean) {
        if (menu is SubMenuContainer) {
            menu.rootMenu.close(false)
        }
        val callback = (this.target as m_2).g
        callback?.onCloseMenu(menu, closeAll)
    }

    /**
     * Returns false at once when subMenu is the same object as d. Otherwise it records the submenu
     * item's id in D and lets g decide. It returns false when g is null, and the cast throws if
     * subMenu is not a SubMenuBuilder.
     */
    override fun onOpenSubMenu(subMenu: MenuContainer): Boolean {
        val presenter = this.target as m_2
        if (subMenu === presenter.d) {
            return false
        }
        presenter.D = (subMenu as SubMenuContainer).item.itemId
        val callback = presenter.g
        return callback?.onOpenSubMenu(subMenu) ?: false
    }

    fun onTargetClick() {
        (this.target as TargetView).dismiss(true)
    }

    /**
     * The task is posted with zero delay, not run directly. It therefore runs on a later main-loop
     * pass, even when onError is already on the main thread.
     */
    override fun onError() {
        val callback = this.target as SplashActivity
        Handler(Looper.getMainLooper()).postDelayed(ActivityTask(callback, 2), 0L)
    }

    /**
     * Needs an AfterPurchasePremiumActivity target. It shows the activity's own string as a short
     * toast and does nothing else.
     */
    override fun onComplete() {
        val activity = this.target as AfterPurchasePremiumActivity
        Toast.makeText(activity, activity.getString(R.string.cancel_successfully_please_restart_app),
            Toast.LENGTH_SHORT).show()
    }

    override fun onQueryComplete() {
        val callback = this.target as SplashActivity
        // canProceed must be set before proceedToNextScreen so the flow sees setup as finished. Both
        // setup callbacks take the same path.
        callback.canProceed = true
        callback.proceedToNextScreen()
    }

    /**
     * Takes the same path as onQueryComplete, so whichever setup callback arrives lets the splash
     * flow continue.
     */
    override fun onSetupFinished() {
        val callback = this.target as SplashActivity
        callback.canProceed = true
        callback.proceedToNextScreen()
    }

    /**
     * The purchase update is ignored; neither argument is read.
     */
    override fun onPurchaseUpdated(s: String, purchase: Purchase?) {
    }

    /**
     * Type 1 logs, reads the recorder state and then always throws AssertionError. The default
     * branch closes an EncoderInputBuffer as end of stream and queues it to its codec at most
     * once.
     */
    override fun onSuccess(result: Any?) {
        when (this.type) {
            1 -> {
                result as List<*>?
                Logger.d("Recorder", "Encodings end successfully.")
                (this.target as VideoRecorder).state
                throw AssertionError("Attempted to finalize in-progress recording, but no recording is in progress.")
            }
            else -> {
                val buffer = result as EncoderInputBuffer
                val encoder = this.target as MediaEncoder
                // The timestamp is uptime in microseconds: 12,345 ms of uptime gives 12,345,000
                // µs.
                val presentationTimeUs = SystemClock.uptimeMillis() * 1000L
                // The buffer must still be open. This check and the one after the timestamp write
                // each throw if it was submitted or canceled before that point.
                if (buffer.terminated.get()) {
                    throw IllegalStateException("The buffer is submitted or canceled.")
                }
                com.bumptech.glide.d_2.g(presentationTimeUs >= 0L)
                buffer.presentationTimeUs = presentationTimeUs
                if (buffer.terminated.get()) {
                    throw IllegalStateException("The buffer is submitted or canceled.")
                }
                buffer.endOfStream = true
                val completer = buffer.terminationCompleter
                val data = buffer.buffer
                // getAndSet makes this the only path that queues the buffer, even if another
                // thread terminates it at the same moment. When the buffer was already terminated,
                // nothing is queued and the completer is left alone.
                if (!buffer.terminated.getAndSet(true)) {
                    try {
                        // Flag 4 marks the end of the stream
                        buffer.mediaCodec.queueInputBuffer(buffer.bufferIndex, data.position(), data.limit(),
                            buffer.presentationTimeUs, if (buffer.endOfStream) 4 else 0)
                        // The completer resolves with null on success, or fails with the codec's
                        // IllegalStateException. Either way terminationFuture completes.
                        completer.set(null)
                    } catch (e: IllegalStateException) {
                        completer.setException(e)
                    }
                }
                // Runs whether or not this call queued the buffer. nonCancellationPropagating
                // keeps a cancellation of the wrapper from cancelling the buffer's own future, and
                // CallbackHolder type 2 runs on the encoder's executor.
                Futures.addCallback(Futures.nonCancellationPropagating(buffer.terminationFuture),
                    CallbackHolder(this, 2), encoder.executor)
            }
        }
    }

    /**
     * Type 1 ends by throwing NullPointerException. Every other type reports error code 0 to the
     * MediaEncoder target, with its message and the original throwable.
     */
    override fun onFailure(throwable: Throwable) {
        when (this.type) {
            1 -> {
                this.target as VideoRecorder
                com.bumptech.glide.d_2.l("In-progress recording shouldn't be null", false)
                throw NullPointerException()
            }
            else -> {
                (this.target as MediaEncoder).notifyError(0, "Unable to acquire InputBuffer.", throwable)
            }
        }
    }

    /**
     * Does nothing on the main thread. Off the main thread the target must be the AtomicReference
     * that the type-13 constructor creates.
     */
    fun checkThread() {
        if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
            (this.target as AtomicReference<*>).get() as ThreadToken
        }
    }

    /**
     * Passes the toolbar item to b.b as a menu selection with feature id 0 and returns that
     * handler's answer.
     */
    fun onToolbarMenuItemClick(item: MenuItem): Boolean {
        return (this.target as L_2).b.b.onMenuItemSelected(0, item)
    }

    /**
     * Only item id 1 reacts. Cancelling the pending hideRunnable keeps the content layout visible
     * after it is shown. The current media item is then unhidden as a one-element list. Both
     * binding!! and the mediaList lookup at mediaPosition throw if their data is missing.
     */
    override fun onMenuItemClick(item: MenuItem) {
        if (item.itemId == 1) {
            val context = this.target as ShowImageActivity
            context.handler.removeCallbacks(context.hideRunnable)
            val activityShowImageBinding = context.binding!!
            UiExt.show((activityShowImageBinding as ActivityShowImageBinding).contentLayout)
            context.isReady = true
            val media = context.mediaList.get(context.mediaPosition) as ModelMedia
            MediaOperations.unhideMedia(context, arrayListOf(media), context.adHelper, MediaResultCallback(context, 1))
        }
    }

    /**
     * The page index comes from the view argument, but the page change goes to the ViewPager2 held
     * in the target's quaternary slot. From item 3 it asks for item 2 with smooth scrolling, only
     * while user input is enabled. The command reports handled (true) either way.
     */
    override fun perform(view: View, arguments: ViewCommand.CommandArguments?): Boolean {
        val currentItem = (view as ViewPager2).currentItem
        val previousItem = currentItem - 1
        val viewPager = (this.target as ViewRefs).quaternary as ViewPager2
        if (viewPager.isUserInputEnabled) {
            viewPager.setCurrentItem(previousItem, true)
        }
        return true
    }

    /**
     * The intent's response code is sent to the result receiver f, if set, with the intent extras,
     * which are null when there is no data. A log line is written unless resultCode is RESULT_OK
     * (-1) and the response code is 0. The proxy activity always finishes afterwards.
     */
    override fun onActivityResult(o: Any?) {
        val result = o as ActivityResult
        val activityResult = this.target as ProxyBillingActivityV2
        val data = result.data
        val responseCode = zze.zzf(data, "ProxyBillingActivityV2").a
        val resultReceiver = activityResult.f
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, data?.extras)
        }
        if (result.resultCode != -1 || responseCode != 0) {
            zze.zzl("ProxyBillingActivityV2",
                "External offer dialog finished with resultCode: ${result.resultCode} and billing's responseCode: $responseCode")
        }
        activityResult.finish()
    }

    /**
     * Shows a one-step tap-target tutorial on the AddFragment's root layout and does nothing while
     * the binding or root layout is null. With continueOnCancel and considerOuterCircleCanceled
     * both true, a tap outside the circle counts as a cancel and the sequence still moves on to
     * its listener.
     */
    fun showHideVideoTutorial() {
        val context = this.target as AddFragment
        val binding = context.binding
        if (binding != null) {
            val constraintLayout = binding.rootLayout as ConstraintLayout?
            if (constraintLayout != null) {
                val sequence = TargetSequence(context.requireActivity())
                sequence.continueOnCancel(true)
                val title = context.getString(R.string.hide_video)
                val description = context.getString(R.string.hide_video_desc)
                val spec = TargetSpec.forView(constraintLayout, title, description)
                spec.outerCircleColor(R.color.highlight_color)
                spec.targetCircleColor(R.color.white_color)
                spec.titleTextColor(R.color.white_color)
                spec.descriptionTextColor(R.color.black_color)
                spec.tintTarget(false)
                spec.icon(ContextCompat.getDrawable(context.requireActivity(), R.drawable.ic_videos))
                spec.targetRadius(40)
                sequence.target(spec)
                sequence.considerOuterCircleCanceled(true)
                sequence.listener(SystemClockHelper(5))
                sequence.start()
            }
        }
    }

    /**
     * Type 4 checks the code against the saved PATTERN_CODE and returns 0 when none is saved, 1 on
     * a match and 2 on a mismatch. Other types drive the set, confirm and change steps of
     * PatternCodeActivity. There a lockAction of 0, and any lockAction other than 1 or 2, return
     * 2.
     */
    override fun checkPattern(patternPreference: PatternPreference): Int {
        when (this.type) {
            4 -> {
                val fragment = this.target as PatternUnlockFragment
                val savedPattern = Prefs.getString("PATTERN_CODE", null)
                var result = 0
                if (savedPattern != null) {
                    if (savedPattern == patternPreference.code) {
                        // A matching pattern calls showOverlay with an empty string and false,
                        // then the method returns 1.
                        fragment.showOverlay("", false)
                        result = 1
                    } else {
                        val binding = fragment.views
                        if (binding != null) {
                            YoYo.with(Techniques.Shake).duration(700L).playOn(binding.quaternary as AppCompatTextView)
                            val hintView: View = binding.tertiary as AppCompatTextView
                            if (hintView.visibility != View.VISIBLE) {
                                UiExt.show(hintView)
                            }
                            // The device vibrates only on API 26 and above, and cancels any
                            // running vibration first. Older versions get the shake and hint but
                            // no vibration.
                            val vibrator = fragment.context.getSystemService("vibrator") as Vibrator
                            if (Build.VERSION.SDK_INT >= 26) {
                                val effect = Vibrations.createEffect()
                                vibrator.cancel()
                                vibrator.vibrate(effect)
                            }
                        }
                        result = 2
                    }
                }
                return result
            }
            else -> {
                val patternCodeActivity = this.target as PatternCodeActivity
                val mode = patternCodeActivity.lockAction
                var outcome = 1
                var targetIndex = 2
                if (mode != 0) {
                    val pattern = patternPreference.code
                    if (mode == 1) {
                        val firstPattern = patternCodeActivity.pendingPattern
                        if (firstPattern == null) {
                            // The first entry is kept only when its code string is longer than six
                            // characters. It is stored as pendingPattern, the title changes to the
                            // confirm prompt, and the method returns 0. A shorter code gets a
                            // toast and 2.
                            if (pattern.length > 6) {
                                patternCodeActivity.pendingPattern = pattern
                                val binding = patternCodeActivity.binding!!
                                val text = patternCodeActivity.getString(R.string.enter_confirm_password)
                                (binding as ActivityPatternCodeBinding).titleView.setText(text)
                                outcome = 0
                            } else {
                                UiExt.showToastOnUi(patternCodeActivity, "Please Select At-least 3 Dots", true)
                                outcome = 2
                            }
                        } else if (pattern == firstPattern) {
                            Prefs.putString("PATTERN_CODE", pattern)
                            if (patternCodeActivity.settingNewPassword) {
                                UiExt.showToastOnUi(patternCodeActivity, "Password Set Successfully", true)
                                patternCodeActivity.setResult(-1)
                            } else if (patternCodeActivity.isUpdatePassword) {
                                UiExt.showToastOnUi(patternCodeActivity, "Password Updated Successfully", true)
                                patternCodeActivity.startActivity(Intent(patternCodeActivity, AppLockActivity::class.java))
                            } else {
                                Prefs.remove("PATTERN_CODE")
                                patternCodeActivity.startActivity(Intent(patternCodeActivity, RecoveryActivity::class.java)
                                    .putExtra("IS_FROM_PATTERN_LOCK", true).putExtra("APP_LOCK_PASS", pattern))
                            }
                            patternCodeActivity.finish()
                        } else {
                            // A failed confirmation clears pendingPattern, so the next entry
                            // starts over as a first entry; the method returns 2. For example,
                            // "0123456" then "0123456" returns 0 and then 1, while "0123456" then
                            // "0123457" returns 0 and then 2.
                            patternCodeActivity.pendingPattern = null
                            patternCodeActivity.showErrorAndVibrate()
                            outcome = 2
                        }
                        targetIndex = outcome
                    } else if (mode == 2) {
                        if (Prefs.getString("PATTERN_CODE", "") == pattern) {
                            patternCodeActivity.settingNewPassword = true
                            val binding = patternCodeActivity.binding!!
                            val text = patternCodeActivity.getString(R.string.enter_new_password)
                            (binding as ActivityPatternCodeBinding).titleView.setText(text)
                            patternCodeActivity.lockAction = 1
                            targetIndex = 0
                        } else {
                            patternCodeActivity.showErrorAndVibrate()
                        }
                    }
                } else {
                    UiExt.showToastOnUi(patternCodeActivity, "Fail to Set Password", true)
                }
                return targetIndex
            }
        }
    }

    /**
     * Lays out the view in A and the status guard view H from the system window insets. It may
     * also zero the top inset that is passed on to view. The only case that changes the insets is
     * a visible H while M is false.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val originalTop = insets.systemWindowInsetTop
        val delegate = this.target as D_2
        var newTop = insets.systemWindowInsetTop
        val actionModeView = delegate.A
        val showStatusGuard: Boolean
        if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = delegate.A.layoutParams as ViewGroup.MarginLayoutParams
            val changed: Boolean
            if (delegate.A.isShown) {
                if (delegate.h0 == null) {
                    delegate.h0 = Rect()
                    delegate.i0 = Rect()
                }
                val insetsRect = delegate.h0
                val localRect = delegate.i0
                insetsRect.set(insets.systemWindowInsetLeft, insets.systemWindowInsetTop,
                    insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
                val subDecor = delegate.F
                // The insets are converted into F's local space. On API 29+ this goes through
                // ViewUtils; older versions use the View method found by reflection.
                if (Build.VERSION.SDK_INT >= 29) {
                    ViewUtils.computeFitSystemWindows(subDecor, insetsRect, localRect)
                } else {
                    // Older platforms only expose this through reflection
                    if (!q1_2.a) {
                        // The flag is set before the lookup, so a missing method is searched for
                        // only once. q1_2.b then stays null and the invoke below is skipped.
                        q1_2.a = true
                        try {
                            val fitMethod = View::class.java.getDeclaredMethod("computeFitSystemWindows",
                                Rect::class.java, Rect::class.java)
                            q1_2.b = fitMethod
                            if (!fitMethod.isAccessible) {
                                q1_2.b.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                        }
                    }
                    val method = q1_2.b
                    if (method != null) {
                        try {
                            method.invoke(subDecor, insetsRect, localRect)
                        } catch (e: Exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                        }
                    }
                }
                val top = insetsRect.top
                val left = insetsRect.left
                val right = insetsRect.right
                // The guard's side margins come from F's root insets and fall back to 0 on each
                // side when F has none.
                val rootInsets = RootInsetsHelper.getRootWindowInsets(delegate.F)
                val guardLeft = if (rootInsets == null) 0 else rootInsets.systemWindowInsetLeft
                val guardRight = if (rootInsets == null) 0 else rootInsets.systemWindowInsetRight
                val marginsChanged: Boolean
                // The margins are written only when they differ. A later layoutParams assignment
                // is skipped otherwise, which avoids a new layout pass on every inset dispatch.
                if (layoutParams.topMargin == top && layoutParams.leftMargin == left
                    && layoutParams.rightMargin == right) {
                    marginsChanged = false
                } else {
                    layoutParams.topMargin = top
                    layoutParams.leftMargin = left
                    layoutParams.rightMargin = right
                    marginsChanged = true
                }
                val context = delegate.p
                // The guard is created lazily, only once a positive top inset exists. It starts
                // GONE, spans the full width (-1), is as tall as the top margin, uses gravity 51
                // (TOP or LEFT) and is appended as F's last child.
                if (top > 0 && delegate.H == null) {
                    val guard = View(context)
                    delegate.H = guard
                    guard.visibility = View.GONE
                    val params = FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51)
                    params.leftMargin = guardLeft
                    params.rightMargin = guardRight
                    delegate.F.addView(delegate.H, -1, params)
                } else {
                    // An existing guard is resized only when its height or side margins no longer
                    // match, for the same reason the margins are compared first.
                    val statusGuard = delegate.H
                    if (statusGuard != null) {
                        val guardParams = statusGuard.layoutParams as ViewGroup.MarginLayoutParams
                        val height = guardParams.height
                        val topMargin = layoutParams.topMargin
                        if (height != topMargin || guardParams.leftMargin != guardLeft
                            || guardParams.rightMargin != guardRight) {
                            guardParams.height = topMargin
                            guardParams.leftMargin = guardLeft
                            guardParams.rightMargin = guardRight
                            delegate.H.layoutParams = guardParams
                        }
                    }
                }
                val statusGuard = delegate.H
                val hasGuard = statusGuard != null
                // The background is chosen only while the guard is not yet visible, between two
                // colours picked by the light status bar flag.
                if (hasGuard && statusGuard.visibility != View.VISIBLE) {
                    val guard = delegate.H
                    // 0x2000 is the light status bar flag
                    guard.setBackgroundColor(if ((guard.windowSystemUiVisibility and 0x2000) != 0)
                        ContextCompat.getColor(context, 2131099656) else ContextCompat.getColor(context, 2131099655))
                }
                // When M is false, the guard takes the top inset. For example, a top inset of 63
                // with a guard present gives newTop 0, so views further down get no top inset.
                if (!delegate.M && hasGuard) {
                    newTop = 0
                }
                showStatusGuard = hasGuard
                changed = marginsChanged
            } else if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0
                showStatusGuard = false
                changed = true
            } else {
                showStatusGuard = false
                changed = false
            }
            if (changed) {
                delegate.A.layoutParams = layoutParams
            }
        } else {
            showStatusGuard = false
        }
        // Guard visibility is set once after all branches. It is VISIBLE only when A was shown and
        // a guard exists, and GONE in every other case.
        val statusGuard = delegate.H
        if (statusGuard != null) {
            statusGuard.visibility = if (showStatusGuard) View.VISIBLE else View.GONE
        }
        // New insets are built only when the top value changed; otherwise the original object goes
        // to ViewCompat's default handling.
        return ViewCompat.onApplyWindowInsets(view, if (originalTop != newTop)
            insets.replaceSystemWindowInsets(insets.systemWindowInsetLeft, newTop,
                insets.systemWindowInsetRight, insets.systemWindowInsetBottom) else insets)
    }

    companion object {
        /**
         * Volatile makes a write on one thread visible to readers on others. Nothing in this class
         * assigns the field, so it stays null unless other code sets it.
         */
        @Volatile
        @JvmField
        var instance: CallbackAdapter? = null
    }
}
