/*
 * Shows the recycle bin as tabs over a ViewPager2. createBinding checks the required views and
 * builds TabPagerBinding. onCreate then sets the title and back button, installs the pager
 * adapter, attaches the tab mediator and fills the bottom bar area. A premium receiver registered
 * in onCreate and released in onDestroy calls updatePremium, which hides the content layout while
 * the activity is alive.
 */
package com.callanix.lock.app.hider.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

import app.dispatch.ActionBarBinding
import app.base2.BaseActivity
import app.hider.callback.MainPagerAdapter
import app.hider.callback.RecycleBinListener
import app.binding.TabPagerBinding
import app.helpers.AndroidUtils.Companion.isActivityAlive
import app.helpers.AndroidUtils.Companion.setGone
import app.helpers.AndroidUtils.Companion.setVisible
import views.ViewFinder

import com.bumptech.glide.d_2
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.interfaces.UpdatePremiumListener
import com.callanix.lock.app.hider.receiver.UpdatePremiumReceiver
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.o_2
import com.technozer.customadstimer.AppDataUtils

import com.google.android.material.tabs.TabLayoutMediator as q_2

class RecycleBinActivity : BaseActivity<ViewBinding>(), UpdatePremiumListener {
    var premiumReceiver: UpdatePremiumReceiver? = null
    /**
     * Created in onCreate; as a lateinit, it throws UninitializedPropertyAccessException if read
     * before that.
     */
    lateinit var pagerAdapter: MainPagerAdapter

    companion object {
        const val DEFAULT_FLAG3 = 0
    }

    // Looks up every required view and fails with the missing view's resource name.
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_recycle_bin, null, false)
        // missingId always holds the id looked up last, so the throw below names the first view
        // the layout lacks, such as idViewPager when the pager is missing.
        var missingId = R.id.adsContainer
        val adsContainer = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout?
        if (adsContainer != null) {
            missingId = R.id.idActionBar
            val actionBarView = ViewFinder.findChildViewById(missingId, view)
            if (actionBarView != null) {
                val actionBar = ActionBarBinding.bind(actionBarView)
                missingId = R.id.idTabLayout
                val tabLayout = ViewFinder.findChildViewById(missingId, view) as TabLayout?
                if (tabLayout != null) {
                    missingId = R.id.idViewPager
                    val viewPager = ViewFinder.findChildViewById(missingId, view) as ViewPager2?
                    if (viewPager != null) {
                        missingId = R.id.linearAdContainer
                        val adContainer = ViewFinder.findChildViewById(missingId, view) as LinearLayout?
                        if (adContainer != null) {
                            missingId = R.id.shimmer_native_view
                            val shimmerView = ViewFinder.findChildViewById(missingId, view)
                            if (shimmerView != null) {
                                val shimmerBinding = o_2.d(shimmerView)
                                return TabPagerBinding(
                                    view as ConstraintLayout, adsContainer, actionBar, tabLayout, viewPager,
                                    adContainer, shimmerBinding
                                )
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
        d_2.q0(
            this,
            "Interstitial_Back_Recycle_Bin_Screen",
            RecycleBinListener(this@RecycleBinActivity)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screen = binding!! as TabPagerBinding
        (screen.toolbar.titleView as AppCompatTextView).text = getString(R.string.recycle_bin)
        setVisible(screen.toolbar.backButton as AppCompatImageView)
        pagerAdapter = MainPagerAdapter(this, this, 2)
        // Must be set before the mediator attaches below, because TabLayoutMediator.attach throws
        // IllegalStateException when the ViewPager2 has no adapter yet.
        screen.viewPager.adapter = pagerAdapter
        // q_2 is TabLayoutMediator. It creates one tab per adapter page and keeps tabs and pages
        // in sync, while RecycleBinListener acts as its tab configuration strategy and fills in
        // each tab.
        q_2(screen.tabLayout, screen.viewPager, RecycleBinListener(this)).attach()
        AppDataUtils.h0(
            this,
            screen.bottomBar,
            screen.footerBinding.g as ShimmerFrameLayout,
            "Native_Recycle_Media",
            R.layout.top_on_165dp,
            null
        )
        // Paired with receiverUnregister in onDestroy, which uses this same reference.
        premiumReceiver = UpdatePremiumReceiver.receiverRegister(this, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        UpdatePremiumReceiver.receiverUnregister(this, premiumReceiver)
    }

    override fun updatePremium() {
        // Invoked by the receiver through UpdatePremiumListener; the liveness check keeps a late
        // broadcast from touching a finished screen.
        if (isActivityAlive(this@RecycleBinActivity)) {
            setGone((binding!! as TabPagerBinding).contentLayout)
        }
    }
}
