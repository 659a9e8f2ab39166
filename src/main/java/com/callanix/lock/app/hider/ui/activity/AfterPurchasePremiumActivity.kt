/*
 * Shows the screen that follows a premium purchase. createBinding inflates
 * activity_after_purchase_premium, checks that sixteen required children exist, and passes the
 * root plus seven of those children to ActionRowBinding. onCreate builds dialogHelper first. Then,
 * only while the activity is alive, it reads that binding and attaches four
 * AfterPurchaseClickListener instances, each told apart by an integer. initViews finishes the
 * activity outright. A layout missing any required child makes createBinding throw instead of
 * returning a partial binding.
 */
package com.callanix.lock.app.hider.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.v_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.base2.BaseActivity
import androidx.viewbinding.ViewBinding
import app.binding.ActionRowBinding
import app.dispatch2.DispatchCallback
import app.helpers.AndroidUtils
import app.hider.callback.AfterPurchaseClickListener
import views.ViewFinder
import com.callanix.lock.app.hider.R

class AfterPurchasePremiumActivity : BaseActivity<ViewBinding>() {

    /**
     * Assigned right after super.onCreate. As with any lateinit property, reading it before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var dialogHelper: v_2

    companion object {
        const val DEFAULT_VALUE = 0

    }

    override fun initViews() {
        // Does nothing but finish the activity, so any call to initViews closes this screen.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dialogHelper = v_2(this, DispatchCallback(this as Any, 5))

        // When AndroidUtils does not report the activity alive, the binding is not read and no
        // click handlers are attached.
        if (AndroidUtils.isActivityAlive(this@AfterPurchasePremiumActivity)) {
            // binding!! throws if no binding exists yet. The cast holds because createBinding here
            // either returns an ActionRowBinding or throws.
            val binding = this.binding!! as ActionRowBinding

            // Each view gets its own listener instance built with a distinct integer from 0 to 3.
            // The numbers do not follow view order: the title gets 2 and the subtitle gets 1. Keep
            // each number with its view when editing.
            binding.icon.setOnClickListener(AfterPurchaseClickListener(this@AfterPurchasePremiumActivity, 0))
            // titleText is tv_privacy_policy and subtitleText tv_terms_of_use (binding order).
            binding.titleText.setOnClickListener(AfterPurchaseClickListener(this@AfterPurchasePremiumActivity, 2))
            binding.subtitleText.setOnClickListener(AfterPurchaseClickListener(this@AfterPurchasePremiumActivity, 1))
            binding.button.setOnClickListener(AfterPurchaseClickListener(this@AfterPurchasePremiumActivity, 3))
        }
    }

    

    override fun createBinding(): ViewBinding {
        // Inflated with no parent and attachToRoot false, so the view is not added to any
        // hierarchy here.
        val view = layoutInflater.inflate(R.layout.activity_after_purchase_premium, null, false)
        // Every required child is looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.btnCancel
        val btnCancel = ViewFinder.findChildViewById(missingId, view) as Button?
        if (btnCancel != null) {
            missingId = R.id.con_privacy_and_terms
            // Some children, like this one, are only checked for presence and then dropped.
            // Removing them from the layout still makes createBinding throw.
            if ((ViewFinder.findChildViewById(missingId, view) as ConstraintLayout?) != null) {
                missingId = R.id.featureContainer
                if ((ViewFinder.findChildViewById(missingId, view) as LinearLayoutCompat?) != null) {
                    missingId = R.id.ic_diamond
                    if ((ViewFinder.findChildViewById(missingId, view) as AppCompatImageView?) != null) {
                        missingId = R.id.idSpace
                        val idSpace = ViewFinder.findChildViewById(missingId, view) as Space?
                        if (idSpace != null) {
                            missingId = R.id.idView
                            val idView = ViewFinder.findChildViewById(missingId, view)
                            if (idView != null) {
                                missingId = R.id.ivClose
                                val ivClose = ViewFinder.findChildViewById(missingId, view) as AppCompatImageView?
                                if (ivClose != null) {
                                    // The root cast happens inside the chain. A root that is not a
                                    // ConstraintLayout fails with ClassCastException rather than
                                    // the missing-view exception below.
                                    val root = view as ConstraintLayout
                                    missingId = R.id.rrPro
                                    if ((ViewFinder.findChildViewById(missingId, view) as RelativeLayout?) != null) {
                                        missingId = R.id.topLevel
                                        if ((ViewFinder.findChildViewById(missingId, view) as AppCompatImageView?) != null) {
                                            missingId = R.id.tvAppName
                                            if ((ViewFinder.findChildViewById(missingId, view) as AppCompatTextView?) != null) {
                                                missingId = R.id.tvCongrats
                                                if ((ViewFinder.findChildViewById(missingId, view) as AppCompatTextView?) != null) {
                                                    missingId = R.id.tvCongratsMsg
                                                    if ((ViewFinder.findChildViewById(missingId, view) as AppCompatTextView?) != null) {
                                                        missingId = R.id.tvGetAll
                                                        if ((ViewFinder.findChildViewById(missingId, view) as AppCompatTextView?) != null) {
                                                            missingId = R.id.tv_privacy_policy
                                                            val tvPrivacyPolicy =
                                                                ViewFinder.findChildViewById(missingId, view) as AppCompatTextView?
                                                            if (tvPrivacyPolicy != null) {
                                                                missingId = R.id.tv_terms_of_use
                                                                val tvTermsOfUse =
                                                                    ViewFinder.findChildViewById(missingId, view) as AppCompatTextView?
                                                                if (tvTermsOfUse != null) {
                                                                    missingId = R.id.view_line
                                                                    val viewLine: View? =
                                                                        ViewFinder.findChildViewById(missingId, view)
                                                                    if (viewLine != null) {
                                                                        // Reached only when all sixteen lookups succeed.
                                                                        // Argument order must match ActionRowBinding's
                                                                        // constructor, because onCreate relies on which
                                                                        // field holds which view.
                                                                        return ActionRowBinding(
                                                                            root, btnCancel, idSpace, idView,
                                                                            ivClose, tvPrivacyPolicy, tvTermsOfUse, viewLine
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry form, so a missing ivClose produces a
        // message ending in ":id/ivClose". The exception is thrown, not returned, so binding
        // creation fails.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    
}
