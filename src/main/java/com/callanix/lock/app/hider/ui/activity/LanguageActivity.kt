/*
 * Lets the user pick an app language from a list and applies it. onCreate builds the header, an ad
 * area and a RecyclerView whose LanguageAdapter starts on a position taken from the saved
 * "language_key" preference, or index 0 when opened from the splash. It also registers for premium
 * updates, which hide the secondary layout. applyLanguage reads the chosen code, stores it, sets
 * it as the default Locale and resource configuration, then either opens DashboardActivity in the
 * splash flow or returns RESULT_OK with "IS_FROM_LANGUAGE". The receiver registered in onCreate is
 * released again in onDestroy.
 */
package com.callanix.lock.app.hider.ui.activity

import app.dispatch.ActionBarBinding
import app.hider.adapter.LanguageAdapter
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.support.v4.media.session.h_2
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseActivity
import androidx.viewbinding.ViewBinding
import app.binding.RecyclerPanelBinding
import app.hider.callback.LanguageClickListener
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity
import com.callanix.lock.app.hider.interfaces.UpdatePremiumListener
import com.callanix.lock.app.hider.receiver.UpdatePremiumReceiver
import com.callanix.lock.app.hider.util.Constant
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.messaging.o_2
import com.technozer.customadstimer.AppDataUtils
import app.dialog.EdgeSpacingDecoration
import app.dialog.getBooleanPref
import app.dialog.logFirebaseEvent
import app.dialog.setBooleanPref
import app.helpers.AndroidUtils
import app.dialog.PrefsUtils
import androidx.viewbinding.ViewBinding as ScreenBinding
import views.ViewFinder
import java.util.Locale

class LanguageActivity : BaseActivity<ViewBinding>(), UpdatePremiumListener {
    /**
     * Assigned at the end of onCreate and handed back to UpdatePremiumReceiver.receiverUnregister
     * in onDestroy.
     */
    var premiumReceiver: UpdatePremiumReceiver? = null
    /**
     * Holds the list's selectedPosition, which applyLanguage reads when it is not applying the
     * default language.
     */
    var languageAdapter: LanguageAdapter? = null
    var itemDecoration: EdgeSpacingDecoration? = null
    /**
     * Copied from the IS_FROM_SPLASH intent extra in onCreate; it decides the starting list
     * position, whether the back button is shown and where applyLanguage navigates afterwards.
     */
    var isFromSplash = false

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun createBinding(): ScreenBinding {
        val view = layoutInflater.inflate(R.layout.activity_language, null, false)
        // Bind the layout's views, failing on the first required one that is missing
        var id = R.id.adsContainer
        val adsContainer = ViewFinder.findChildViewById(id, view) as ConstraintLayout?
        if (adsContainer != null) {
            id = R.id.idActionBar
            val actionBarView = ViewFinder.findChildViewById(id, view)
            if (actionBarView != null) {
                val headerBinding = ActionBarBinding.bind(actionBarView)
                id = R.id.linearAdContainer
                val listContainer = ViewFinder.findChildViewById(id, view) as LinearLayout?
                if (listContainer != null) {
                    id = R.id.rvLanguage
                    val recyclerView = ViewFinder.findChildViewById(id, view) as RecyclerView?
                    if (recyclerView != null) {
                        id = R.id.shimmer_native_view
                        val shimmerView = ViewFinder.findChildViewById(id, view)
                        if (shimmerView != null) {
                            // The shimmer view is passed through o_2.d, and the result is stored
                            // in the binding as footerView.
                            val footerView = o_2.d(shimmerView)
                            return RecyclerPanelBinding(
                                view as ConstraintLayout,
                                adsContainer,
                                headerBinding,
                                listContainer,
                                recyclerView,
                                footerView
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        if (isFromSplash) {
            applyLanguage(true)
        } else {
            finish()
        }
    }

    /**
     * With true it applies the entry at INITIAL_INDEX; with false it uses the adapter's selection.
     * It marks "lng" as true, persists the code, switches the locale and then finishes this
     * screen.
     */
    fun applyLanguage(isDefaultLanguage: Boolean) {
        setBooleanPref("lng", true)
        // The default is the one the list shows selected from the splash, INITIAL_INDEX (0). With
        // no adapter the list path falls back to index 1.
        val languageCode = if (isDefaultLanguage) {
            Constant.languages[INITIAL_INDEX].code
        } else {
            Constant.languages[languageAdapter?.selectedPosition ?: 1].code
        }

        // Saved under the same key that onCreate reads, so the next visit starts on this language.
        PrefsUtils.saveString("language_key", languageCode)
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        val resources = resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        // Updating the resources configuration makes later resource lookups resolve in the new
        // locale; Locale.setDefault alone does not change which resources are loaded.
        resources.updateConfiguration(configuration, resources.displayMetrics)
        // The splash flow continues to the dashboard and passes IS_FROM_SPLASH along; otherwise
        // the caller receives RESULT_OK with IS_FROM_LANGUAGE set to true.
        if (isFromSplash) {
            startActivity(
                Intent(this, DashboardActivity::class.java).putExtra(
                    "IS_FROM_SPLASH", isFromSplash
                )
            )
            finish()
        } else {
            setResult(
                RESULT_OK, Intent().putExtra("IS_FROM_LANGUAGE", true)
            )
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isFromSplash = intent.getBooleanExtra("IS_FROM_SPLASH", false)
        intent.getBooleanExtra("DIRECT_TO_THE_LANGUAGE", false)
        // The permission event is logged at most once. The flag is set only after the event fires,
        // and the whole check is skipped once the flag is true. It fires only when h_2.P passes,
        // READ_PHONE_STATE is granted and overlay drawing is allowed; otherwise the check runs
        // again on a later onCreate.
        if (!getBooleanPref(
                "IS_EVENT_FIRED_FOR_CALLDORADO_PERMISSION_GRANTED", false
            )
        ) {
            if (h_2.P(this) && checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                if (Settings.canDrawOverlays(this)) {
                    logFirebaseEvent(
                        this, "permission_granted", "msg",
                        "Phone State And Overlay Permission Granted"
                    )
                    setBooleanPref(
                        "IS_EVENT_FIRED_FOR_CALLDORADO_PERMISSION_GRANTED", true
                    )
                }
            }
        }

        // Set up header
        val panelBinding = binding!! as RecyclerPanelBinding
        val headerBinding = panelBinding.headerBinding
        (headerBinding.backButton as AppCompatImageView).apply {
            // The back button is made visible only outside the splash flow, but
            // LanguageClickListener with tag 0 is attached either way.
            if (!isFromSplash) {
                AndroidUtils.setVisible(this)
            }
            setOnClickListener(LanguageClickListener(this@LanguageActivity, 0))
        }
        (headerBinding.titleText as AppCompatTextView).text = getString(R.string.select_language)

        // Show and configure done button
        (headerBinding.doneButton as AppCompatImageView).apply {
            AndroidUtils.setVisible(this)
            setImageResource(R.drawable.ic_done)
            setOnClickListener(LanguageClickListener(this@LanguageActivity, 1))
        }

        val adBinding = binding!! as RecyclerPanelBinding
        AppDataUtils.h0(
            this,
            adBinding.listContainer,
            adBinding.footerView.g as ShimmerFrameLayout,
            "Native_LanguageActivity",
            R.layout.top_on_165dp,
            null
        )

        // The item decoration is built from two pixel dimensions resolved here, then added to the
        // RecyclerView below.
        itemDecoration = EdgeSpacingDecoration(
            resources.getDimensionPixelSize(2131165772),
            resources.getDimensionPixelSize(2131165627)
        )

        // Load saved language
        val languageSelection = LanguageAdapter()

        // From the splash the start position is INITIAL_INDEX (0). Otherwise the saved code
        // decides: "en", which is also the fallback when nothing is saved, maps to 1; any other
        // code maps to its index in Constant.languages; an unknown code maps to 0. For example, a
        // saved code found at index 4 selects row 4.
        languageSelection.selectedPosition = if (!isFromSplash) {
            val languageCode = PrefsUtils.getString("language_key", "en")
            if (languageCode != "en") {
                val language = Constant.languages.firstOrNull { it.code == languageCode }
                if (language != null) Constant.languages.indexOf(language) else 0
            } else {
                INITIAL_INDEX + 1
            }
        } else INITIAL_INDEX

        languageAdapter = languageSelection
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        panelBinding.recyclerView.let {
            it.layoutManager = linearLayoutManager
            itemDecoration?.let { decoration ->
                (binding!! as RecyclerPanelBinding).recyclerView.addItemDecoration(decoration)
            }
            // setHasFixedSize lets the RecyclerView skip re-measuring itself when only the
            // adapter's contents change.
            it.setHasFixedSize(true)
            it.adapter = languageAdapter
        }
        // Registration comes after the views are set up, because updatePremium dereferences the
        // binding with !!.
        premiumReceiver = UpdatePremiumReceiver.receiverRegister(this, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the receiver from onCreate, so the destroyed activity stops getting premium
        // callbacks.
        UpdatePremiumReceiver.receiverUnregister(this, premiumReceiver)
    }

    override fun updatePremium() {
        // A premium update can arrive while the activity is finishing, so the secondary layout is
        // hidden only while the activity is still alive.
        if (AndroidUtils.isActivityAlive(this)) {
            AndroidUtils.setGone((binding!! as RecyclerPanelBinding).secondaryLayout)
        }
    }

}
