/*
 * Shows a swipeable pager of media items taken from getDataHolder(), opening at the page index
 * passed in the intent. onCreate reads the intent extras and copies the media list. It then wires
 * the three toolbar buttons to ShowImageClickListener with indexes 0 to 2, builds a
 * MediaAppAdapter over mediaList and attaches it to the ViewPager2 together with
 * pageChangeCallback. The premium receiver registered at the end of onCreate is released in
 * onDestroy, and updatePremium hides the header layout. An empty media list still builds the whole
 * screen, but the activity finishes two seconds later.
 */
package com.callanix.lock.app.hider.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.base2.BaseActivity
import androidx.viewbinding.ViewBinding
import app.hider.callback.MediaAppAdapter
import app.hider.callback.PagerChangeDispatcher
import app.hider.callback.ShowImageClickListener
import app.hider.callback.ShowImageResultCallback
import app.hider.callback.ShowImageRunnable
import com.bumptech.glide.d_2
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.interfaces.UpdatePremiumListener
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.receiver.UpdatePremiumReceiver
import com.facebook.shimmer.ShimmerFrameLayout
import app.binding.PagerScreenBinding
import databinding.ShimmerBinding
import app.hider.VaultDatabase
import app.dialog.getDataHolder
import app.dispatch.ActionBarBinding
import app.dispatch.CallbackDispatcher
import app.helpers.AndroidUtils.Companion.setGone as gone
import app.helpers.AndroidUtils.Companion.isActivityAlive
import app.helpers.AndroidUtils.Companion.setVisible as visible
import views.ViewFinder
import java.util.ArrayList

class ShowImageActivity : BaseActivity<ViewBinding>(), UpdatePremiumListener {
    var premiumReceiver: UpdatePremiumReceiver? = null

    /**
     * Page shown first; onCreate overwrites it from the MEDIA_POSITION extra and leaves it at 0
     * when the extra is absent.
     */
    var mediaPosition = DEFAULT_POSITION
    /**
     * When true, the more button gets the delete icon and deleteButton is not made visible, so it
     * keeps whatever visibility the layout gives it.
     */
    var isFromIntruder = false
    /**
     * Filled once in onCreate from getDataHolder().modelMedia and then handed to the pager adapter
     * as its items.
     */
    val mediaList = ArrayList<ModelMedia>()
    var adHelper: VaultDatabase? = null
    var isReady = false
    var pagerAdapter: MediaAppAdapter? = null

    /**
     * Main-looper handler; the only use here is removing hideRunnable from it in onDestroy.
     */
    val handler = Handler(Looper.getMainLooper())
    val hideRunnable = ShowImageRunnable(this, 3)
    val pageChangeCallback = PagerChangeDispatcher(this, 1)

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Looks up each required child in turn and stores its id in missingId before each lookup, so
     * the exception at the end names the first view that was not found. For example, a layout
     * without idViewPager fails with that id's resource name. A view that exists but has the wrong
     * type throws ClassCastException from the nullable cast instead.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_show_image, null, false)
        var missingId = R.id.adsContainer
        val adsContainer = ViewFinder.findChildViewById(missingId, view) as LinearLayout?
        if (adsContainer != null) {
            missingId = R.id.clContainer
            val clContainer = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout?
            if (clContainer != null) {
                missingId = R.id.idActionBar
                val actionBarView = ViewFinder.findChildViewById(missingId, view)
                if (actionBarView != null) {
                    val actionBar = ActionBarBinding.bind(actionBarView)
                    missingId = R.id.idViewPager
                    val viewPager = ViewFinder.findChildViewById(missingId, view) as ViewPager2?
                    if (viewPager != null) {
                        missingId = R.id.linear_ad
                        val linearAd = ViewFinder.findChildViewById(missingId, view) as LinearLayout?
                        if (linearAd != null) {
                            missingId = R.id.shimmer_banner_view
                            val shimmerView = ViewFinder.findChildViewById(missingId, view)
                            if (shimmerView != null) {
                                val shimmerId = R.id.shimmer_container_50
                                val shimmerContainer = ViewFinder.findChildViewById(shimmerId, shimmerView) as ShimmerFrameLayout?
                                if (shimmerContainer == null) {
                                    val resourceName = shimmerView.resources.getResourceName(shimmerId)
                                    throw NullPointerException("Missing required view with ID: " + resourceName)
                                }
                                val shimmerBinding = ShimmerBinding(1, shimmerView as RelativeLayout, shimmerContainer)
                                return PagerScreenBinding(view as ConstraintLayout, adsContainer, clContainer, actionBar, viewPager, linearAd, shimmerBinding)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
      // Passes this activity, the key string and a CallbackDispatcher built with index 11 to
      // d_2.q0.
      d_2.q0(this@ShowImageActivity, "Interstitial_Back_Image_Show_Screen", CallbackDispatcher(this, 11))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adHelper = VaultDatabase(this)
        // Both extras fall back to defaults when missing: position 0 and not from the intruder
        // screen.
        mediaPosition = intent.getIntExtra("MEDIA_POSITION", DEFAULT_POSITION)
        isFromIntruder = intent.getBooleanExtra("IS_FROM_INTRUDER", false)

        // A null modelMedia leaves mediaList empty, which leads to the delayed finish below.
        getDataHolder().modelMedia?.let { mediaList.addAll(it) }

        // The rest of onCreate still runs when the list is empty. finish() is posted with a 2000
        // ms delay through a new Handler, not the handler field, so onDestroy's removeCallbacks
        // does not cancel it.
        if (mediaList.isEmpty()) {
            Handler(Looper.getMainLooper()).postDelayed({
                finish()
            }, 2000)
        }


        (binding as PagerScreenBinding).toolbar.apply {
            // Back button
            backButton.visible()
            backButton.setOnClickListener(ShowImageClickListener(this@ShowImageActivity, 0))

            // More / options button, a delete icon when opened from the intruder screen
            moreButton.visible()
            (moreButton as AppCompatImageView).setImageResource(
                if (isFromIntruder) R.drawable.ic_delete
                else R.drawable.ic_more
            )
            moreButton.setOnClickListener(ShowImageClickListener(this@ShowImageActivity, 1))

            // Delete button only for non-intruder
            if (isFromIntruder.not()) deleteButton.visible()
            (deleteButton as AppCompatImageView).setImageResource(R.drawable.ic_delete)
            deleteButton.setOnClickListener(ShowImageClickListener(this@ShowImageActivity, 2))

        }

        // Setup ViewPager adapter
        if (isActivityAlive()) {
            pagerAdapter = MediaAppAdapter(0).apply {
                items = mediaList
                onSelect = ShowImageResultCallback(this@ShowImageActivity, 0)
            }

            (binding as PagerScreenBinding).viewPager.apply {
                adapter = pagerAdapter
                // Keeps up to five pages on each side of the current one attached, so those
                // neighbours are already laid out before the user swipes to them.
                offscreenPageLimit = 5
                registerOnPageChangeCallback(pageChangeCallback)
                // Jumps straight to mediaPosition without a scroll animation. The callback is
                // registered on the line above, so it is already attached during this jump.
                setCurrentItem(mediaPosition, false)
            }
        }

        // Register premium listener
        premiumReceiver = UpdatePremiumReceiver.receiverRegister(this, this)
    }

    override fun onDestroy() {
        // hideRunnable is removed only while isActivityAlive() is true. The receiver is
        // unregistered before super.onDestroy in every case.
        if (isActivityAlive()) handler.removeCallbacks(hideRunnable)
        UpdatePremiumReceiver.receiverUnregister(this, premiumReceiver)
        super.onDestroy()
    }


    override fun onStart() {
        super.onStart()

        if(isActivityAlive()){
            // Runs on every start, so returning to this screen calls d_2.k0 again with the bottom
            // bar, the footer's shimmer container and the banner key.
            d_2.k0(this, (binding as PagerScreenBinding).bottomBar, (binding as PagerScreenBinding).footerView.shimmerContainer50 as ShimmerFrameLayout, "Banner_Show_Image_Screen")
        }
    }



    /**
     * Hides headerLayout, and does nothing once the activity is no longer alive.
     */
    override fun updatePremium() {
        if (isActivityAlive()) {
            (binding as PagerScreenBinding).headerLayout.gone()
        }
    }

}
