/*
 * Drives the launcher's home RecyclerView. String items become a clock page and every other item
 * becomes a native-ad slot, whose old or new design is chosen by the
 * SHOW_NEW_DESIGNED_AD_LAYOUT_IN_LAUNCHER preference. Binding an ad slot only records its holder
 * in shimmerHolder or newShimmerHolder. loadAds later takes that holder's shimmer and container to
 * loadNativeAd, which runs its gates, picks an ad id for the current AdHelper.nativeSource and
 * sends a TUNative request. Binding the clock page fills its text from the formatter fields,
 * routes taps to onToggle and applies fonts by observing LiveData. The preference is read again in
 * each method, so the parts agree only while its value stays the same.
 */
package launcher.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ad.AdHelper
import app.ad.NativeAdLoadCallback
import app.binding.AdLoadListenerWrapper
import app.binding.NativeAdShimmerBinding
import app.callbacks.ImageListener
import app.dialog.getBooleanPref
import launcher.home.DigitalClockBinding as ActionBarBinding
import app.helpers.AndroidUtils
import app.journal.TaggedDispatcher
import app.launcher.init.ActivityActionHandler
import app.listeners.MenuActionCallback
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.thinkup.nativead.api.TUNative
import logging.AdErrorLogger
import adconfig.ResultUtils
import views.ViewFinder
import analytics.EventLogger
import app.dialog.PrefsUtils
import resolver.SourceResolver
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * items is read on every call: getItemCount and getItemViewType use it directly, and loadNativeAd
 * proceeds only when it holds exactly two entries. onToggle receives true for a tap on the time
 * and false for a tap on the date.
 */
class HomeAdapter(
    val activity: LauncherGoogleActivity,
    val items: ArrayList<Any>,
    val onToggle: ActivityActionHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set by onBindViewHolder when an old-design ad slot is bound, and null before that. While it
     * is null, loadAds does nothing for the old design and hasAdContent reports true.
     */
    var shimmerHolder: DataFetcher? = null
    /**
     * Plays the same role as shimmerHolder for the new-design ad slot, which is used while the
     * new-layout preference is on.
     */
    var newShimmerHolder: ImageViewHolder? = null

    var pendingAd: TaggedDispatcher? = null

    /**
     * updateClock reads these formatters, and any that is null makes its view show an empty
     * string.
     */
    var dateFormat: SimpleDateFormat? = null
    var timeNewFormat: SimpleDateFormat? = null
    var dayAndDateFormat: SimpleDateFormat? = null
    var timeFormat: SimpleDateFormat? = null
    var dayFormat: SimpleDateFormat? = null

    /**
     * Both ToggleClickListener kinds share this value. A time tap and a date tap less than 1000 ms
     * apart therefore count as one, and only the first reaches onToggle.
     */
    var lastClickTime: Long = 0
    /**
     * Set to true at the start of loadNativeAd's request path. loadAds returns early while it is
     * true, and AdLoadingResetter sets it back to false.
     */
    var adLoading: Boolean = false

    /**
     * Read once at construction from the language_key preference. The elvis operator keeps "en"
     * when the lookup itself returns null.
     */
    val languageCode: String = PrefsUtils.getString("language_key", "en") ?: "en"

    init {
        // Runs AudioViewHolder(this).run() on a Dispatchers.IO coroutine in a new CoroutineScope,
        // and this class keeps no reference to that scope.
        CoroutineScope(Dispatchers.IO).launch { AudioViewHolder(this@HomeAdapter).run() }
    }

    /**
     * The wrapped FontProvider result is cast to Lazy, so .value in onBindViewHolder yields the
     * LiveData. Kind 0 gives the regular font here, and kind 1 on the next line gives the bold
     * font.
     */
    val regularFont = com.bumptech.glide.d_2.Q(FontProvider(this, 0)) as Lazy<androidx.lifecycle.LiveData<Any?>>
    val boldFont = com.bumptech.glide.d_2.Q(FontProvider(this, 1)) as Lazy<androidx.lifecycle.LiveData<Any?>>

    /**
     * Returns false only when the current design's holder and its binding both exist and the ad
     * container has no children. For example, an unbound (null) holder gives true, and so does a
     * container already holding one ad view.
     */
    fun hasAdContent(): Boolean {
        if (getBooleanPref("SHOW_NEW_DESIGNED_AD_LAYOUT_IN_LAUNCHER", false)) {
            return !(newShimmerHolder != null &&
                    newShimmerHolder?.binding != null &&
                    newShimmerHolder?.binding?.linearAd?.childCount == 0)
        } else {
            return !(shimmerHolder != null &&
                    shimmerHolder?.binding != null &&
                    (shimmerHolder?.binding?.g as LinearLayout?)?.childCount == 0)
        }
    }

    fun loadNativeAd(shimmer: ShimmerFrameLayout, linearLayout: LinearLayout) {
        // The whole body is skipped unless items has exactly two entries. With only the clock
        // item, or with extra items, no request is made and adLoading keeps its value.
        if (items.size == 2) {
            // When hasAdContent is true, which includes a null holder, any earlier ad view is
            // removed before the shimmer is shown.
            if (hasAdContent()) linearLayout.removeAllViews()
            AndroidUtils.setVisible(shimmer)
            // Set before any gate runs. A request that is later refused still blocks further
            // loadAds calls, because these early exits never reset the flag.
            adLoading = true

            // The inflated ad layout follows the same preference that chose the holder in
            // onCreateViewHolder.
            val layoutId = if (getBooleanPref("SHOW_NEW_DESIGNED_AD_LAYOUT_IN_LAUNCHER", false))
                R.layout.item_ad_layout_home_new else R.layout.item_ad_layout_home

            val finishLoad = ImageListener(this, shimmer, false, 6)
            val context = activity
            // The placement flag is looked up here but tested only after the premium and
            // connectivity checks.
            val isShowAd = ResultUtils.isAdEnabled("Native_Launcher_Home")

            // The gates run in a fixed order: premium, connectivity, placement flag, then direct
            // custom ad. The first one that fails reports through notifyAdNotRequested with its
            // reason string and returns, leaving the shimmer visible.
            if (ResultUtils.isPremiumUser()) {
                ResultUtils.notifyAdNotRequested(finishLoad, shimmer, "CustomNativeAd", "NativeAd not requested. Premium User")
                return
            }
            if (!com.bumptech.glide.d_2.M(context)) {
                ResultUtils.notifyAdNotRequested(finishLoad, shimmer, "CustomNativeAd", "NativeAd not requested. No internet connection")
                return
            }
            if (!isShowAd) {
                ResultUtils.notifyAdNotRequested(finishLoad, shimmer, "CustomNativeAd", "NativeAd not requested. AdPlacementName is null/empty ShowAd flag is false")
                return
            }
            if (ResultUtils.isDirectCustomAd()) {
                ResultUtils.notifyAdNotRequested(finishLoad, shimmer, "CustomNativeAd", "NativeAd not requested. Direct Custom Ad is true")
                return
            }

            // All three ids are fetched up front because loadNative and NativeAdLoadCallback each
            // receive the full set, not only the chosen one.
            val id = ResultUtils.primaryNativeId
            val id1 = ResultUtils.secondaryNativeId
            val id2 = ResultUtils.tertiaryNativeId
            // Failures on the paths below are reported by calling this wrapper's onAdFailedToLoad
            // directly.
            val callback = AdLoadListenerWrapper(14, finishLoad, shimmer)

            // Repeats the premium and connectivity checks, but a failure here goes through the
            // wrapper callback instead of notifyAdNotRequested.
            if (ResultUtils.isPremiumUser() || !com.bumptech.glide.d_2.M(context)) {
                callback.onAdFailedToLoad()
                return
            }

            // Ordinal 1 selects the secondary id and ordinal 2 the tertiary id. Any other ordinal,
            // including 0, selects the primary id. For example, ordinal 2 with an empty tertiary
            // id goes to the fallback below.
            val currentId = when (SourceResolver.ordinalOf(AdHelper.nativeSource)) {
                1 -> id1
                2 -> id2
                else -> id
            }
            if (currentId.isNullOrEmpty()) {
                // No id for the current source: fall through to the next one
                AdErrorLogger.logSource(AdHelper.nativeSource)
                // Ordinal 0 sets nativeSource to 2 and ordinal 1 sets it to 3, and both then hand
                // off to AdHelper.loadNative with all three ids. Ordinal 2 sets it to 1 and fails
                // at once. Any other ordinal just returns, leaving the callback untouched.
                when (SourceResolver.ordinalOf(AdHelper.nativeSource)) {
                    0 -> { AdHelper.nativeSource = 2; AdHelper.loadNative(context, linearLayout, id, id1, id2, layoutId, callback) }
                    1 -> { AdHelper.nativeSource = 3; AdHelper.loadNative(context, linearLayout, id, id1, id2, layoutId, callback) }
                    2 -> { AdHelper.nativeSource = 1; callback.onAdFailedToLoad() }
                }
                return
            }
            // Any exception thrown while building the ad object, storing it, requesting the ad or
            // logging the event becomes a load failure on the wrapper.
            try {
                // The chosen id is given both to TUNative and to its load callback, along with the
                // container, layout and all three ids.
                val tad = TUNative(context, currentId, NativeAdLoadCallback(currentId, context, linearLayout, callback, layoutId, id, id1, id2, 1))
                AdHelper.nativeAd = tad
                tad.makeAdRequest()
                EventLogger.logEvent(context, "native_request")
            } catch (e: Exception) {
                callback.onAdFailedToLoad()
            }
        }
    }

    /**
     * tvDay and tvDayDate decide the mode. When both are non-null, the day, day-and-date and
     * timeNewFormat formatters are used. Otherwise only timeFormat is applied to tvTime. Click
     * listeners are set again on every call, which replaces the earlier ones.
     */
    fun updateClock(tvTime: androidx.appcompat.widget.AppCompatTextView, tvDate: androidx.appcompat.widget.AppCompatTextView, tvDay: androidx.appcompat.widget.AppCompatTextView?, tvDayDate: androidx.appcompat.widget.AppCompatTextView?) {
        val now = Calendar.getInstance()

        if (tvDay != null && tvDayDate != null) {
            tvDay.text = dayFormat?.format(now.time) ?: ""
            tvDayDate.text = dayAndDateFormat?.format(now.time) ?: ""
            tvTime.text = timeNewFormat?.format(now.time) ?: ""
        } else {
            tvTime.text = timeFormat?.format(now.time) ?: ""
        }

        // This formats a second Date instead of now, so the date is read a moment after the other
        // fields.
        tvDate.text = dateFormat?.format(Date()) ?: ""
        // Kind 0 makes a time tap call onToggle(true), and kind 1 makes a date tap call
        // onToggle(false).
        tvTime.setOnClickListener(ToggleClickListener(this, 0))
        tvDate.setOnClickListener(ToggleClickListener(this, 1))
    }

    /** Whether the home pages show their first (clock) page. */
    fun isAtTop(): Boolean {
        // A missing or non-linear layout manager counts as being at the top. So does position -1,
        // which is returned when no item is visible.
        val manager = activity.binding.recyclerView.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager
        return manager == null || manager.findFirstVisibleItemPosition() <= 0
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // A String item is the clock page (type 2), and an item of any other class is an ad slot
        // (type 1). For example, ["clock", ad] gives type 2 and then type 1.
        return if (items[position] is String) 2 else 1
    }

    /**
     * Does nothing while a load is in progress or before the matching ad holder has been bound. It
     * uses the holder for the current preference, so a bound holder of the other design is
     * ignored.
     */
    fun loadAds() {
        if (adLoading) return
        if (getBooleanPref("SHOW_NEW_DESIGNED_AD_LAYOUT_IN_LAUNCHER", false)) {
            if (newShimmerHolder != null) loadNativeAd(newShimmerHolder!!.binding!!.shimmerFrameLayout, newShimmerHolder!!.binding!!.linearAd)
        } else {
            // Casts the old-design binding's members to the shimmer and container types that
            // loadNativeAd expects.
            if (shimmerHolder != null) loadNativeAd(shimmerHolder!!.binding!!.j as ShimmerFrameLayout, shimmerHolder!!.binding!!.g as LinearLayout)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        // Positions outside items are ignored instead of causing an index error.
        if (pos >= items.size || pos < 0) return

        // Ad-slot holders are only recorded during binding, and the ad itself is loaded later
        // through loadAds.
        if (holder is ListFragment) {
            val showNew = getBooleanPref("SHOW_NEW_DESIGNED_AD_LAYOUT_IN_LAUNCHER", false)
            val context = activity
            val binder = holder.binding
            val regularFontData = regularFont
            val boldFontData = boldFont

            // Only one of the two clock sections is shown at a time, and it matches the set of
            // views passed to updateClock.
            if (showNew) {
                AndroidUtils.setGone(binder.mainContent)
                AndroidUtils.setVisible(binder.mainContentNew)
                updateClock(binder.newTimeView, binder.newDateView, binder.newDayView, binder.newDayDateView)
                // Every bind adds new observers tied to the activity's lifecycle. In the new
                // design, the regular font goes through MenuActionCallback and the bold font goes
                // to newDateView through TypefaceSetter kind 0.
                regularFontData.value.observe(context, CallbackObserver(MenuActionCallback(binder, 1)))
                boldFontData.value.observe(context, CallbackObserver(TypefaceSetter(holder, 0)))
            } else {
                AndroidUtils.setVisible(binder.mainContent)
                AndroidUtils.setGone(binder.mainContentNew)
                updateClock(binder.timeView, binder.dateView, null, null)
                // In the old design, the regular font goes to timeView (kind 1) and the bold font
                // goes to dateView (kind 2).
                regularFontData.value.observe(context, CallbackObserver(TypefaceSetter(holder, 1)))
                boldFontData.value.observe(context, CallbackObserver(TypefaceSetter(holder, 2)))
            }
        } else if (holder is DataFetcher) {
            // This holder is what loadAds and hasAdContent later use for the old design.
            shimmerHolder = holder
        } else if (holder is ImageViewHolder) {
            newShimmerHolder = holder
        }
    }

    /**
     * Each branch inflates its layout without attaching it to the parent, then looks up the
     * required views one by one. The first missing view throws NullPointerException naming its
     * resource. The ad preference is read at this point, so a holder keeps the design it was
     * created with.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 2) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_digital_clock, parent, false)
            val id1 = R.id.clMainContent
            val clMainContent = ViewFinder.findChildViewById(id1, v) as androidx.constraintlayout.widget.ConstraintLayout?
            if (clMainContent != null) {
                val id2 = R.id.clMainContentNew
                val clMainContentNew = ViewFinder.findChildViewById(id2, v) as androidx.constraintlayout.widget.ConstraintLayout?
                if (clMainContentNew != null) {
                    val id3 = R.id.tvDate
                    val tvDate = ViewFinder.findChildViewById(id3, v) as androidx.appcompat.widget.AppCompatTextView?
                    if (tvDate != null) {
                        val id4 = R.id.tvDay
                        val tvDay = ViewFinder.findChildViewById(id4, v) as androidx.appcompat.widget.AppCompatTextView?
                        if (tvDay != null) {
                            val id5 = R.id.tvDayAndDate
                            val tvDayAndDate = ViewFinder.findChildViewById(id5, v) as androidx.appcompat.widget.AppCompatTextView?
                            if (tvDayAndDate != null) {
                                val id6 = R.id.tvMonth
                                val tvMonth = ViewFinder.findChildViewById(id6, v) as androidx.appcompat.widget.AppCompatTextView?
                                if (tvMonth != null) {
                                    val id7 = R.id.tvTime
                                    val tvTime = ViewFinder.findChildViewById(id7, v) as androidx.appcompat.widget.AppCompatTextView?
                                    if (tvTime != null) {
                                        val id8 = R.id.tvTimeNew
                                        val tvTimeNew = ViewFinder.findChildViewById(id8, v) as androidx.appcompat.widget.AppCompatTextView?
                                        if (tvTimeNew != null) {
                                            // The clock binding takes the root and all eight
                                            // looked-up views. ListFragment receives the binding
                                            // after construction and before it is returned.
                                            val binder = ActionBarBinding(v as androidx.constraintlayout.widget.ConstraintLayout, clMainContent, clMainContentNew, tvDate, tvDay, tvDayAndDate, tvMonth, tvTime, tvTimeNew, 3)
                                            val listFrag = ListFragment(v)
                                            listFrag.binding = binder
                                            listFrag
                                        } else throw NullPointerException("Missing required view with ID: ".plus(v.getResources().getResourceName(id8)))
                                    } else throw NullPointerException("Missing required view with ID: ".plus(v.getResources().getResourceName(id7)))
                                } else throw NullPointerException("Missing required view with ID: ".plus(v.getResources().getResourceName(id6)))
                            } else throw NullPointerException("Missing required view with ID: ".plus(v.getResources().getResourceName(id5)))
                        } else throw NullPointerException("Missing required view with ID: ".plus(v.getResources().getResourceName(id4)))
                    } else throw NullPointerException("Missing required view with ID: ".plus(v.getResources().getResourceName(id3)))
                } else throw NullPointerException("Missing required view with ID: ".plus(v.getResources().getResourceName(id2)))
            } else throw NullPointerException("Missing required view with ID: ".plus(v.getResources().getResourceName(id1)))
        } else if (getBooleanPref("SHOW_NEW_DESIGNED_AD_LAYOUT_IN_LAUNCHER", false)) {
            // For the new ad design, six other views must exist, but only linearAd and the shimmer
            // are passed into the binding.
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_shimmer_layout_home_new, parent, false)
            val idA = R.id.header
            val header = ViewFinder.findChildViewById(idA, v) as androidx.cardview.widget.CardView?
            if (header != null) {
                val idB = R.id.idCardImage
                val image = ViewFinder.findChildViewById(idB, v) as androidx.cardview.widget.CardView?
                if (image != null) {
                    val idC = R.id.idGuideLine
                    val guide = ViewFinder.findChildViewById(idC, v) as androidx.constraintlayout.widget.Guideline?
                    if (guide != null) {
                        val idD = R.id.linearAd
                        val linearAd = ViewFinder.findChildViewById(idD, v) as android.widget.LinearLayout?
                        if (linearAd != null) {
                            val idE = R.id.native_ad_desc
                            val desc = ViewFinder.findChildViewById(idE, v) as androidx.appcompat.widget.AppCompatTextView?
                            if (desc != null) {
                                val idF = R.id.native_ad_install_btn
                                val btn = ViewFinder.findChildViewById(idF, v) as androidx.appcompat.widget.AppCompatTextView?
                                if (btn != null) {
                                    val idG = R.id.native_ad_title
                                    val title = ViewFinder.findChildViewById(idG, v) as androidx.appcompat.widget.AppCompatTextView?
                                    if (title != null) {
                                        val idH = R.id.shimmerContainerHome
                                        val shimmer = ViewFinder.findChildViewById(idH, v) as ShimmerFrameLayout?
                                        if (shimmer != null) {
                                            val b = NativeAdShimmerBinding(v as androidx.constraintlayout.widget.ConstraintLayout, linearAd, shimmer, 0)
                                            val l = ImageViewHolder(v)
                                            l.binding = b
                                            l
                                        } else throw NullPointerException("Missing required view with ID: ".plus(v.getResources().getResourceName(idH)))
                                    } else throw NullPointerException("Missing required view with ID: ".plus(v.getResources().getResourceName(idG)))
                                } else throw NullPointerException("Missing required view with ID: ".plus(v.getResources().getResourceName(idF)))
                            } else throw NullPointerException("Missing required view with ID: ".plus(v.getResources().getResourceName(idE)))
                        } else throw NullPointerException("Missing required view with ID: ".plus(v.getResources().getResourceName(idD)))
                    } else throw NullPointerException("Missing required view with ID: ".plus(v.getResources().getResourceName(idC)))
                } else throw NullPointerException("Missing required view with ID: ".plus(v.getResources().getResourceName(idB)))
            } else throw NullPointerException("Missing required view with ID: ".plus(v.getResources().getResourceName(idA)))
        } else {
            // For the old ad design, eight views must exist, including tvAd. All of them except
            // the install button are passed into the binding.
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_shimmer_layout_home, parent, false)
            val idA = R.id.header
            val header = ViewFinder.findChildViewById(idA, v)
            if (header != null) {
                val idB = R.id.idCardImage
                val image = ViewFinder.findChildViewById(idB, v)
                if (image != null) {
                    val idC = R.id.linearAd
                    val linearAd = ViewFinder.findChildViewById(idC, v) as android.widget.LinearLayout?
                    if (linearAd != null) {
                        val idD = R.id.native_ad_desc
                        val desc = ViewFinder.findChildViewById(idD, v)
                        if (desc != null) {
                            val idE = R.id.native_ad_install_btn
                            val btn = ViewFinder.findChildViewById(idE, v) as android.widget.TextView?
                            if (btn != null) {
                                val idF = R.id.native_ad_title
                                val title = ViewFinder.findChildViewById(idF, v)
                                if (title != null) {
                                    val idG = R.id.shimmerContainerHome
                                    val shimmer = ViewFinder.findChildViewById(idG, v) as ShimmerFrameLayout?
                                    if (shimmer != null) {
                                        val idH = R.id.tvAd
                                        val tvAd = ViewFinder.findChildViewById(idH, v)
                                        if (tvAd != null) {
                                            val b = com.google.android.material.datepicker.d_2(v as androidx.constraintlayout.widget.ConstraintLayout, header, image, linearAd, desc, title, shimmer, tvAd, 5)
                                            val l = DataFetcher(v)
                                            l.binding = b
                                            l
                                        } else throw NullPointerException("Missing required view with ID: ".plus(v.getResources().getResourceName(idH)))
                                    } else throw NullPointerException("Missing required view with ID: ".plus(v.getResources().getResourceName(idG)))
                                } else throw NullPointerException("Missing required view with ID: ".plus(v.getResources().getResourceName(idF)))
                            } else throw NullPointerException("Missing required view with ID: ".plus(v.getResources().getResourceName(idE)))
                        } else throw NullPointerException("Missing required view with ID: ".plus(v.getResources().getResourceName(idD)))
                    } else throw NullPointerException("Missing required view with ID: ".plus(v.getResources().getResourceName(idC)))
                } else throw NullPointerException("Missing required view with ID: ".plus(v.getResources().getResourceName(idB)))
            } else throw NullPointerException("Missing required view with ID: ".plus(v.getResources().getResourceName(idA)))
        }
    }

}
