/*
 * Shows the home screen: it builds its binding by looking up each required view by id, fills a
 * four-column grid from HomeAdapter and loads a native ad into the ad container. The launching
 * intent and stored preferences decide whether a dialog task is posted to the hosting
 * ClockHomeActivity, and onResume decides again each time whether the reset-pass animation is
 * visible. An UpdatePremiumReceiver is registered in onViewCreated and unregistered in onDestroy,
 * and it drives updatePremium. The camera dialog is built on demand into the shared
 * DialogHelper.currentDialog slot, and its four choices all go to one HomeActionCallback.
 */
package app.capture

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseFragment
import app.binding.FragmentHomeBinding
import com.google.firebase.messaging.o_2 as ShimmerNativeBinding
import app.dialog.DialogButtonClickListener
import app.dialog.DialogHelper
import app.hider.callback.ClockHomeDialogTask
import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity
import app.dialog.getBooleanPref
import app.dialog.getIntPref
import app.dialog.getScreenWidth
import app.dialog.getSecondsUntilNextReward
import app.dialog.getStringPref
import app.helpers.AndroidUtils
import app.helpers.KeyboardUtils as ClickUtils
import app.hider.VaultDatabase
import app.hider.adapter.HomeAdapter
import app.launcher.callbacks.AppItemMapper
import app.listeners.ClickHandler
import app.listeners.ClickHandler as DispatchClickListener
import views.ViewFinder
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.interfaces.UpdatePremiumListener
import com.callanix.lock.app.hider.receiver.UpdatePremiumReceiver
import com.callanix.lock.app.hider.util.Constant
import com.facebook.shimmer.ShimmerFrameLayout
import com.technozer.customadstimer.AppDataUtils
import launcher.shortcut.ActionDispatcher

class HomeFragment(
    val navigator: AppItemMapper? = null
) : BaseFragment<FragmentHomeBinding>(), UpdatePremiumListener {

    /**
     * adapter and helper are lateinit and are assigned only in onViewCreated, so reading either
     * one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: HomeAdapter
    lateinit var helper: VaultDatabase
    var premiumReceiver: UpdatePremiumReceiver? = null
    var pendingValue: String? = null
    var isLoaded = false
    var isRequested = false

    /**
     * The launchers are registered in field initializers because AndroidX requires
     * registerForActivityResult to run before the fragment is started. The second
     * HomeResultCallback argument, 0 to 3, tells the shared callback class which launcher produced
     * the result.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HomeResultCallback(this, 0))

    val storageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HomeResultCallback(this, 1))

    /**
     * Unlike the other launchers, this one asks for several runtime permissions at once, so its
     * callback receives a map from permission name to granted flag rather than an ActivityResult.
     */
    val cameraLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), HomeResultCallback(this, 2))

    val overlayLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HomeResultCallback(this, 3))

    /**
     * Views are looked up one at a time, and the method stops at the first one that is absent. id
     * always holds the id being checked, so the final exception names exactly the view that was
     * not found.
     */
    override fun createBinding(): FragmentHomeBinding {
        val view = layoutInflater.inflate(R.layout.fragment_home, null, false)
        var id = R.id.adCard
        if (ViewFinder.findChildViewById(id, view) as CardView? != null) {
            id = R.id.adsContainer
            val adsContainer = ViewFinder.findChildViewById(id, view) as ConstraintLayout?
            if (adsContainer != null) {
                id = R.id.idLottieResetPass
                val idLottieResetPass = ViewFinder.findChildViewById(id, view) as LottieAnimationView?
                if (idLottieResetPass != null) {
                    id = R.id.linearAdContainer
                    val linearAdContainer = ViewFinder.findChildViewById(id, view) as LinearLayout?
                    if (linearAdContainer != null) {
                        id = R.id.rvHome
                        val rvHome = ViewFinder.findChildViewById(id, view) as RecyclerView?
                        if (rvHome != null) {
                            id = R.id.shimmer_native_view
                            val shimmerView = ViewFinder.findChildViewById(id, view)
                            // The shimmer placeholder has children of its own, so these lookups
                            // use innerId and search inside shimmerView rather than the root view.
                            if (shimmerView != null) {
                                var innerId = R.id.clCardImage
                                if (ViewFinder.findChildViewById(innerId, shimmerView) as CardView? != null) {
                                    innerId = R.id.guideline
                                    if (ViewFinder.findChildViewById(innerId, shimmerView) as Guideline? != null) {
                                        innerId = R.id.header
                                        if (ViewFinder.findChildViewById(innerId, shimmerView) as CardView? != null) {
                                            innerId = R.id.ivLogoAd
                                            if (ViewFinder.findChildViewById(innerId, shimmerView) as ImageView? != null) {
                                                innerId = R.id.native_ad_content_image_area
                                                val imageArea = ViewFinder.findChildViewById(innerId, shimmerView) as FrameLayout?
                                                if (imageArea != null) {
                                                    innerId = R.id.native_ad_desc
                                                    if (ViewFinder.findChildViewById(innerId, shimmerView) as TextView? != null) {
                                                        innerId = R.id.native_ad_image
                                                        val adImage = ViewFinder.findChildViewById(innerId, shimmerView) as FrameLayout?
                                                        if (adImage != null) {
                                                            innerId = R.id.native_ad_install_btn
                                                            if (ViewFinder.findChildViewById(innerId, shimmerView) as TextView? != null) {
                                                                innerId = R.id.native_ad_title
                                                                if (ViewFinder.findChildViewById(innerId, shimmerView) as TextView? != null) {
                                                                    // This cast requires shimmer_native_view to be a
                                                                    // ShimmerFrameLayout, and it runs only after every
                                                                    // child lookup has passed.
                                                                    val shimmer = shimmerView as ShimmerFrameLayout
                                                                    val shimmerBinding = ShimmerNativeBinding(shimmer, imageArea, adImage, shimmer, 16)
                                                                    return FragmentHomeBinding(
                                                                        view as NestedScrollView,
                                                                        adsContainer,
                                                                        idLottieResetPass,
                                                                        linearAdContainer,
                                                                        rvHome,
                                                                        shimmerBinding
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reached only when a child of the shimmer view is missing, so the
                                // resource name comes from innerId rather than id.
                                throw NullPointerException("Missing required view with ID: " + shimmerView.resources.getResourceName(innerId))
                            }
                        }
                    }
                }
            }
        }
        // Reached when a top-level view is missing. For example, if rvHome is absent, id still
        // equals R.id.rvHome and that resource name is reported.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Does nothing when the activity is not alive. Any earlier dialog is dismissed before the
     * click check, so a refused tap still closes it. Only an allowed tap puts a new Dialog into
     * DialogHelper.currentDialog.
     */
    fun showCameraDialog() {
        val activity = requireActivity()
        // onSelect is shared by the photo and video icons and labels, which differ only in the
        // index 0 to 3 passed to DialogButtonClickListener. onClose is wired only to the close
        // icon.
        val onSelect = HomeActionCallback(this, 2)
        val onClose = ActionDispatcher(this, 8)
        if (AndroidUtils.isActivityAlive(activity)) {
            DialogHelper.dismissDialog()
            if (ClickUtils.isClickAllowed()) {
                DialogHelper.currentDialog = Dialog(activity)
                val view = activity.layoutInflater.inflate(R.layout.dialog_camera, null, false)
                var id = R.id.ivClose
                val ivClose = ViewFinder.findChildViewById(id, view) as AppCompatImageView?
                if (ivClose != null) {
                    id = R.id.ivPhotos
                    val ivPhotos = ViewFinder.findChildViewById(id, view) as AppCompatImageView?
                    if (ivPhotos != null) {
                        id = R.id.ivVideos
                        val ivVideos = ViewFinder.findChildViewById(id, view) as AppCompatImageView?
                        if (ivVideos != null) {
                            id = R.id.tvPhoto
                            val tvPhoto = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
                            if (tvPhoto != null) {
                                id = R.id.tvSelect
                                if (ViewFinder.findChildViewById(id, view) as AppCompatTextView? != null) {
                                    id = R.id.tvVideo
                                    val tvVideo = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
                                    if (tvVideo != null) {
                                        // Reached only after every child lookup succeeds,
                                        // including tvSelect, which gets no listener.
                                        val root = view as ConstraintLayout
                                        val dialog = DialogHelper.currentDialog
                                        // The dialog is read back from the shared holder, and a
                                        // null value ends the method without showing anything.
                                        if (dialog != null) {
                                            val window = dialog.window
                                            // Content, size and flags are applied only when the
                                            // dialog has a window. The width is 90 percent of the
                                            // screen width, so 1080 px gives 972 px, and -2 is
                                            // WRAP_CONTENT for the height.
                                            if (window != null) {
                                                dialog.setContentView(root)
                                                window.setLayout((getScreenWidth(activity) * 0.9).toInt(), -2)
                                                window.clearFlags(1)
                                                // FLAG_SECURE: block screenshots of the dialog
                                                window.setFlags(8192, 8192)
                                                window.setBackgroundDrawableResource(android.R.color.transparent)
                                            }
                                            AndroidUtils.hideSystemUi(dialog)
                                            dialog.setCancelable(false)
                                            Glide.with(ivPhotos).load(R.drawable.ic_photos).into(ivPhotos)
                                            Glide.with(ivVideos).load(R.drawable.ic_videos).into(ivVideos)
                                            ivClose.setOnClickListener(ClickHandler(onClose, 7))
                                            ivPhotos.setOnClickListener(DialogButtonClickListener(activity, dialog, onSelect, 0))
                                            tvPhoto.setOnClickListener(DialogButtonClickListener(activity, dialog, onSelect, 1))
                                            ivVideos.setOnClickListener(DialogButtonClickListener(activity, dialog, onSelect, 2))
                                            tvVideo.setOnClickListener(DialogButtonClickListener(activity, dialog, onSelect, 3))
                                            if (AndroidUtils.isActivityAlive(activity) && !dialog.isShowing) {
                                                dialog.show()
                                                return
                                            }
                                        }
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
                // A missing dialog view ends here, after the new Dialog has already been stored in
                // DialogHelper.currentDialog but before it is shown.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        helper = VaultDatabase(requireActivity())
        // The task is considered only when the intent has IS_FROM_SPLASH true and IS_RATED is
        // false. It is posted when no seconds remain until the next reward, or the weekly-plan
        // flag is set, and USER_ENTRY_COUNT is above 2. For example, 0 seconds left with a count
        // of 3 posts the task, while a count of 2 never does.
        if (requireActivity().intent.getBooleanExtra("IS_FROM_SPLASH", false) && !getBooleanPref("IS_RATED", false)) {
            val holderList = Constant.holderList
            val secondsRemaining = getSecondsUntilNextReward()
            if ((secondsRemaining <= 0L || getBooleanPref("KEY_SHOW_WEEKLY_PLAN_PREMIUM_SCREEN", false)) && getIntPref("USER_ENTRY_COUNT", 0) > 2) {
                (requireActivity() as ClockHomeActivity).runOnUiThread(ClockHomeDialogTask(requireActivity() as ClockHomeActivity, 0))
            }
        }
        binding!!.apply {
            adapter = HomeAdapter(requireActivity(), HomeActionCallback(this@HomeFragment, 0))
            // GridLayoutManager with a span count of 4 places four items on each row.
            // setHasFixedSize tells RecyclerView that item changes do not change the list's own
            // size.
            rvHome.layoutManager = GridLayoutManager(requireActivity(), 4)
            rvHome.setHasFixedSize(true)
            rvHome.adapter = adapter
            // Taps on the reset-pass animation go to ClickHandler with index 6, and onResume
            // decides whether the animation is visible at all.
            idLottieResetPass.setOnClickListener(ClickHandler(this@HomeFragment, 6))
            // The cast requires the shimmer binding's shimmerLayout to be a ShimmerFrameLayout.
            // The ad container and the shimmer are passed along with the placement name and the ad
            // layout.
            AppDataUtils.h0(
                requireActivity(),
                linearAdContainer,
                shimmerNativeView.shimmerLayout as ShimmerFrameLayout,
                "Native_HomeFragment",
                R.layout.top_on_new_native_ad,
                null
            )
        }
        premiumReceiver = UpdatePremiumReceiver.receiverRegister(requireContext(), this)
    }

    /**
     * Visibility is worked out again on every resume, so it follows preference changes made
     * elsewhere. The animation shows only when SHOULD_SET_NEW_FLOW is true,
     * IS_FIRST_TIME_PASSWORD_SET is true or unset, and CLOCK_PASSWORD equals the fixed string; a
     * missing password hides it.
     */
    override fun onResume() {
        super.onResume()
        val pattern = getStringPref("CLOCK_PASSWORD", null)
        if (getBooleanPref("SHOULD_SET_NEW_FLOW", false) && getBooleanPref("IS_FIRST_TIME_PASSWORD_SET", true) && pattern != null && pattern == "0330") {
            binding!!.apply {
                AndroidUtils.setVisible(idLottieResetPass)
            }
        } else {
            binding!!.apply {
                AndroidUtils.setGone(idLottieResetPass)
            }
        }
    }

    /**
     * Unregisters only when a receiver is held and then clears the field, so a second call does
     * nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        premiumReceiver?.let { receiver ->
            UpdatePremiumReceiver.receiverUnregister(requireContext(), receiver)
            premiumReceiver = null
        }
    }

    /**
     * Listener callback for the receiver registered in onViewCreated. The alive check runs first
     * because binding!! would throw once the binding is gone; after it passes, the whole ads
     * container is hidden.
     */
    override fun updatePremium() {
        if (!AndroidUtils.isFragmentAlive(this)) return
        binding!!.apply {
            AndroidUtils.setGone(adsContainer)
        }
    }
}
