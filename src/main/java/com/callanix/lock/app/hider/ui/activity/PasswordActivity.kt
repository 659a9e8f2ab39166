/*
 * Shows the password category list stored in VaultDatabase, together with an action bar, a native
 * ad slot and premium-status handling. createBinding inflates the layout and resolves every
 * required view into a ListFooterBinding. If a view is missing, it fails at once and names the
 * first one it could not find. onCreate then sets up the back button and title, builds the adapter
 * over the database, configures the RecyclerView and loads the native ad. Last, it registers a
 * premium receiver, which onDestroy unregisters. When premium status changes, updatePremium hides
 * the content layout, and selectedPosition keeps the tapped row for the result callback.
 */
package com.callanix.lock.app.hider.ui.activity

import app.hider.adapter.PasswordCategoryAdapter
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseActivity
import androidx.viewbinding.ViewBinding
import com.applovin.impl.V1_2
import com.bumptech.glide.d_2
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.interfaces.UpdatePremiumListener
import com.callanix.lock.app.hider.receiver.UpdatePremiumReceiver
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.messaging.o_2
import com.technozer.customadstimer.AppDataUtils
import app.dispatch.ActionBarBinding
import app.hider.VaultDatabase
import app.dialog.EdgeSpacingDecoration
import app.helpers.AndroidUtils
import app.binding.ListFooterBinding
import app.dispatch.CallbackDispatcher
import app.listeners.ClickHandler
import app.listeners.MenuActionCallback
import views.ViewFinder

class PasswordActivity : BaseActivity<ViewBinding>(), UpdatePremiumListener {
    /**
     * Assigned in onCreate and passed back in onDestroy so the same instance is unregistered; it
     * stays null until onCreate reaches its last line.
     */
    var premiumReceiver: UpdatePremiumReceiver? = null

    var adapter: PasswordCategoryAdapter? = null

    /**
     * Registered as a field initializer because the activity result API needs registration before
     * the activity starts; CallbackDispatcher with code 9 receives every result.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(this, 9))
    var passwordHelper: VaultDatabase? = null
    /**
     * -1 means no row has been chosen yet.
     */
    var selectedPosition: Int = -1
    /** The row CallbackDispatcher 9 refreshes when ShowPasswordActivity returns. */
    val pendingAction: Int get() = selectedPosition

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_password, null, false)
        // Each lookup records its id so the error below can name the missing view
        var missingId = R.id.adsContainer
        // The lookups are nested, so the first null ends the chain and missingId still holds that
        // view's id; for example, if rvPass is absent, the shimmer lookup never runs and the
        // exception names rvPass.
        val adsContainer = ViewFinder.findChild(missingId, view) as ConstraintLayout?
        if (adsContainer != null) {
            missingId = R.id.idActionBar
            val actionBarView = ViewFinder.findChild(missingId, view) as View?
            if (actionBarView != null) {
                val header = ActionBarBinding.bind(actionBarView)
                missingId = R.id.linearAdContainer
                val containerLayout = ViewFinder.findChild(missingId, view) as LinearLayout?
                if (containerLayout != null) {
                    missingId = R.id.rvPass
                    val recyclerView = ViewFinder.findChild(missingId, view) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = R.id.shimmer_native_view
                        val shimmerView = ViewFinder.findChild(missingId, view) as View?
                        if (shimmerView != null) {
                            val footerBinding = o_2.d(shimmerView)
                            // The inflated root is cast to ConstraintLayout, so the layout's root
                            // element must be one.
                            return ListFooterBinding(
                                view as ConstraintLayout,
                                adsContainer,
                                header,
                                containerLayout,
                                recyclerView,
                                footerBinding,
                            )
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        d_2.q0(
            this,
            "Interstitial_Back_Password_Activity",
            V1_2(this, true, -1, 2),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assumes binding holds the ListFooterBinding built by createBinding; the !! throws if it
        // is still null.
        val screen = binding!! as ListFooterBinding
        passwordHelper = VaultDatabase(this)

        (screen.header.backButton as AppCompatImageView).run {
            AndroidUtils.isVisible(this)
            (screen.header.titleView as AppCompatTextView).text = getString(R.string.password)
            setOnClickListener(ClickHandler(this@PasswordActivity, 3))
        }

        // passwordHelper was assigned just above, so this block always runs and the database goes
        // to the adapter.
        this.passwordHelper?.run {

            adapter = PasswordCategoryAdapter(
                this@PasswordActivity,
                this,
                false,
                MenuActionCallback(this@PasswordActivity, 6),
            )
            screen.recyclerView.apply {
                // Orientation 1 is vertical, and false keeps the item order unreversed.
                layoutManager = LinearLayoutManager(this@PasswordActivity, 1, false)
                addItemDecoration(
                    EdgeSpacingDecoration(
                        this@PasswordActivity.resources.getDimensionPixelSize(2131165772),
                        this@PasswordActivity.resources.getDimensionPixelSize(2131165627),
                    ),
                )
                // Declares that adapter changes do not resize the RecyclerView itself, so they do
                // not trigger a relayout of the list's own bounds.
                setHasFixedSize(true)
                adapter = this@PasswordActivity.adapter
            }
        }

        AppDataUtils.h0(
            this,
            screen.containerLayout,
            screen.footerBinding.g as ShimmerFrameLayout,
            "Native_Password_Screen",
            R.layout.top_on_165dp,
            null,
        )

        // Registered only after every view is wired, because updatePremium reads the binding.
        premiumReceiver = UpdatePremiumReceiver.receiverRegister(this, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // premiumReceiver is passed as it stands, which may be null if onCreate never got to
        // register it.
        UpdatePremiumReceiver.receiverUnregister(this, premiumReceiver)
    }

    override fun updatePremium() {
        // The hide is skipped unless AndroidUtils.isActivityAlive reports the activity as alive,
        // so a late broadcast does not touch the views.
        if (AndroidUtils.isActivityAlive(this)) {
            AndroidUtils.gone((binding!! as ListFooterBinding).contentLayout)
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
