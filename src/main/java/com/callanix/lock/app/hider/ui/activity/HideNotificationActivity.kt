/*
 * Shows a list of apps whose notifications can be hidden, with a search field in the action bar
 * and an ad area. The list state lives in the public apps and adapter fields. Each edit of the
 * search field starts NotificationAppSearchJob on an IO coroutine. Toggling a row launches
 * HideNotificationToggleTask and also flips that row's isChecked flag locally. The scroll listener
 * is added once in onCreate and removed in onDestroy.
 */
package com.callanix.lock.app.hider.ui.activity

import app.hider.adapter.NotificationAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import androidx.viewbinding.ViewBinding
import app.base2.BaseActivity
import app.hider.callback.HideNotificationToggleTask
import app.hider.callback.NotificationAppSearchJob
import app.hider.callback.RecyclerScrollListener
import com.bumptech.glide.d_2
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.databinding.ActivityHideNotificationBinding
import com.callanix.lock.app.hider.model.ModelAppDetails
import com.technozer.customadstimer.AppDataUtils
import app.helpers.KeyboardUtils
import app.helpers.AndroidUtils.Companion.isActivityAlive
import app.helpers.AndroidUtils.Companion.setGone
import app.helpers.AndroidUtils.Companion.setVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dialog.DialogHelper.showLoadingDialog
import app.callbacks.CallbackRunnable

class HideNotificationActivity : BaseActivity<ViewBinding>() {
    /**
     * Public so other code can set and read it; refreshItems and toggleApp take an adapter
     * argument instead of reading this field.
     */
    var adapter: NotificationAdapter? = null
    /**
     * Guards against adding scrollListener twice and tells onDestroy whether there is a listener
     * to remove.
     */
    private var scrollListenerAttached = false
    private val scrollListener = RecyclerScrollListener(this, 2)

    /**
     * True while the search field replaces the title; initViews reads it to choose between closing
     * the search and leaving the screen.
     */
    var searchVisible = false

    val selectedPackages = ArrayList<ModelAppDetails>()

    /**
     * Rows shown by the list; indexes into it are the adapter positions used by refreshItems and
     * toggleApp.
     */
    var apps: ArrayList<ModelAppDetails> = arrayListOf()

    override fun createBinding(): ViewBinding {
        return ActivityHideNotificationBinding.inflate(layoutInflater)
    }

    /**
     * With search open, this restores the title state and, if text was typed, runs an empty search
     * before clearing the field; otherwise it passes a finish callback to d_2.q0 with the back
     * interstitial key.
     */
    override fun initViews() {
        if (!isActivityAlive(this)) return

        if (searchVisible) {
            searchVisible = false

            val actionBar = (binding!! as ActivityHideNotificationBinding).idActionBar
            actionBar.searchButton.setImageResource(R.drawable.ic_search)
            KeyboardUtils.hideKeyboard(actionBar.searchField, this)

            // Only a non-empty field triggers this search; setText("") then also fires
            // onTextChanged, which starts one more search with an empty query.
            if (actionBar.searchField.text.toString().isNotEmpty()) {
                searchApps("")
                actionBar.searchField.setText("")
            }

            setGone(actionBar.searchField)
            setVisible(actionBar.titleText)
        } else {
            // finish() sits inside this lambda so it runs only when d_2.q0 invokes it.
            val dispatcher = {
                finish()
            }

            d_2.q0(
                this,
                "Interstitial_Back_Hide_Notification_Screen",
                dispatcher
            )
        }
    }

    /**
     * Every call starts a fresh coroutine on Dispatchers.IO and earlier ones are not cancelled, so
     * fast typing can leave several searches running at once.
     */
    fun searchApps(query: String) {
        CoroutineScope(Dispatchers.IO).launch {
            NotificationAppSearchJob(query, this@HideNotificationActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = this.binding!! as ActivityHideNotificationBinding

        binding.idActionBar.run {
            if (isActivityAlive(this@HideNotificationActivity)) {
                titleText.text = getString(R.string.notification)

                setVisible(backButton)
                backButton.setOnClickListener {
                    onBackPressedDispatcher.onBackPressed()
                }

                setVisible(searchButton)
                searchButton.setImageResource(R.drawable.ic_search)
                // Opening search swaps in the close icon and gives focus and the keyboard to the
                // field; the closing steps are the ones in initViews.
                searchButton.setOnClickListener {
                    searchVisible = true
                    searchButton.setImageResource(R.drawable.ic_close)

                    setGone(titleText)
                    setVisible(searchField)

                    searchField.requestFocus()
                    KeyboardUtils.showKeyboard(this@HideNotificationActivity, searchField)
                }

                searchField.hint = getString(R.string.search_app_by_name)
                searchField.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    // Searches on every edit with the field's full current text, not just the
                    // changed range.
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        searchApps(s.toString())
                    }

                    override fun afterTextChanged(s: Editable?) {}
                })
            }
        }

        // The loading dialog is shown first, then a CallbackRunnable with code 6 is posted to the
        // main looper to run 500 ms later.
        showLoadingDialog(this)
        Handler(Looper.getMainLooper()).postDelayed(CallbackRunnable(this, 6), 500L)

        if (isActivityAlive(this)) {
            binding.run {
                AppDataUtils.h0(
                    this@HideNotificationActivity,
                    linearAdContainer,
                    shimmerNativeView.root,
                    "Native_Hide_Notification_Screen",
                    R.layout.top_on_165dp,
                    null
                )
            }
        }

        // The flag is set before the alive check, so if the activity is not alive here the
        // listener is never added, yet onDestroy will still try to remove it.
        if (!scrollListenerAttached) {
            scrollListenerAttached = true
            if (isActivityAlive(this)) {
                binding.rvAppNotification.addOnScrollListener(scrollListener)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // runCatching keeps any exception from the removal, such as a null binding, from escaping
        // onDestroy.
        if (scrollListenerAttached && isActivityAlive(this)) {
            runCatching {
                (binding!! as ActivityHideNotificationBinding).rvAppNotification
                    .removeOnScrollListener(scrollListener)
            }
        }
    }

    companion object {

        private const val ZERO = 0

        /**
         * Notifies every row except index 0 whose package name is non-empty; with three apps where
         * row 2 has a blank name, only row 1 is refreshed.
         */
        fun refreshItems(activity: HideNotificationActivity, adapter: NotificationAdapter) {
            if (!isActivityAlive(activity)) return

            val apps = activity.apps
            for (i in 0 until apps.size) {
                if (i != ZERO && apps[i].packageName != null && apps[i].packageName?.isNotEmpty() == true) {
                    adapter.notifyItemChanged(i)
                }
            }
        }

        fun toggleApp(
            activity: HideNotificationActivity,
            position: Int,
            adapter: NotificationAdapter
        ) {
            // The package name is read before the alive check, so a bad position throws either
            // way; a null name becomes an empty string.
            val packageName = activity.apps[position].packageName.orEmpty()

            if (isActivityAlive(activity)) {
                CoroutineScope(Dispatchers.IO).launch(
                    block = HideNotificationToggleTask(packageName, null) as suspend CoroutineScope.() -> Unit
                )
            }

            // The flag is flipped at once, without waiting for the background task, and is flipped
            // even when the activity was not alive and no task was launched.
            activity.apps[position].isChecked = !activity.apps[position].isChecked
            adapter.notifyItemChanged(position)
        }
    }

}
