/*
 * Lists the apps the user has hidden, but only while this app is the default launcher, and
 * launches them from the grid. loadHiddenApps reads the stored package list on a background
 * coroutine and drops duplicates and uninstalled packages. It then sorts the list, resolves each
 * icon and hands the result to HiddenAppsCallback on the main thread, which builds the adapter.
 * hiddenApps is shared with that callback and with launchApp: after a load it holds an empty entry
 * at index 0, then the packages in grid order. previousApps keeps the prior list so the callback
 * can tell whether the hidden set changed.
 */
package app.capture

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseFragment
import app.capture.DeferredAction as HideAppFragmentAction
import app.dispatch.CallbackDispatcher
import app.binding.FragmentHideAppBinding
import app.dialog.getStringPref
import app.dialog.isDefaultLauncher
import app.helpers.AndroidUtils.Companion.isActivityAlive
import app.helpers.AndroidUtils.Companion.isFragmentAlive
import app.helpers.AndroidUtils.Companion.showToastOnUi
import app.hider.callback.ClockHomeActionHandler
import app.sort.ComparatorFactory
import views.ViewFinder
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.interfaces.UpdatePremiumListener
import com.callanix.lock.app.hider.util.Constant
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HideAppFragment(val callback: ClockHomeActionHandler? = null) : BaseFragment<FragmentHideAppBinding>(), UpdatePremiumListener {


    /**
     * Built lazily from a DeferredAction for this fragment, so nothing runs until value is first
     * read.
     */
    val lazyHelper : Lazy<Any?> = lazy(HideAppFragmentAction(this, 0))
    var adapter: HiddenAppAdapter? = null
    private var loadJob: Job? = null
    val hiddenApps : ArrayList<String> = ArrayList()
     /**
      * Replaced with a copy of hiddenApps at the start of each load, so it still contains the
      * previous load's leading empty entry.
      */
     var previousApps: ArrayList<String> = ArrayList()
    override fun createBinding(): FragmentHideAppBinding {
        val view = layoutInflater.inflate(R.layout.fragment_hide_app, null, false)
        // id always names the view being looked up, so the exception names the first one that is
        // absent.
        var id = R.id.idProgress
        val progressBar = ViewFinder.findView(id, view) as ProgressBar?
        if (progressBar != null) {
            id = R.id.rvHideApp
            val recyclerView = ViewFinder.findView(id, view) as RecyclerView?
            if (recyclerView != null) {
                id = R.id.tvProgress
                val tvProgress = ViewFinder.findView(id, view) as AppCompatTextView?
                if (tvProgress != null) {
                    return FragmentHideAppBinding(view as ConstraintLayout, progressBar, recyclerView, tvProgress)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadHiddenApps(false)
    }

    fun loadHiddenApps(showOffer : Boolean) {
        // Cancelling is cooperative: the old job stops only at its next suspension point, such as
        // a withContext switch.
        loadJob?.takeIf { it.isActive }?.cancel()
        // This scope is not tied to the fragment lifecycle, so the body checks isFragmentAlive
        // itself before using the fragment.
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            previousApps = ArrayList<String>(hiddenApps)
            if (hiddenApps.isNotEmpty())
                hiddenApps.clear()
            val context = activity
            // With no live activity, or outside default-launcher mode, the list stays empty and
            // only the add tile appears.
            val default = if (context != null && context.isActivityAlive() && isDefaultLauncher(context)) {
                val hideState = ArrayList<String>()
                val json2 = getStringPref("HIDE_APP_LIST", null)
                if (json2 != null) {
                    val string : Array<String>? = Gson().fromJson(json2, Array<String>::class.java)
                    if (string != null) {
                        for (i2 in string) {
                            // A package that appears twice in the stored JSON is kept once, at its
                            // first place.
                            if (hideState.contains(i2)) continue
                            // skip apps that are no longer installed
                            try {
                                context.packageManager.getPackageInfo(i2, 0)
                            } catch (e: PackageManager.NameNotFoundException) {
                                continue
                            }
                            hideState.add(i2)
                        }
                    }
                }
                if (hideState.isNotEmpty() && hideState.size > 1)
                    // The sorted order becomes the grid order, since grid positions index
                    // hiddenApps.
                    hideState.sortWith(ComparatorFactory(context, 3))
                hideState
            } else ArrayList()
           hiddenApps.addAll(default)
            if (this@HideAppFragment.isFragmentAlive()) {
                val callback = HiddenAppsCallback(context, this@HideAppFragment, showOffer)

                withContext(Dispatchers.IO) {
                    // An empty result still calls back, so the grid shows just the add tile and
                    // the spinner is hidden.
                    if (hiddenApps.isEmpty()) {
                        withContext(Dispatchers.Main) {
                            (callback)(ArrayList<AppIcon>())
                        }
                        return@withContext
                    }

                    val myList = ArrayList<AppIcon>()

                    if (this@HideAppFragment.isFragmentAlive()) {
                        val fragmentContext = this@HideAppFragment.context
                        if (fragmentContext != null) {
                            val packageManager = fragmentContext.packageManager
                            if (packageManager != null) {
                                synchronized(hiddenApps) {
                                    // Iterates over a copy while holding the lock, and checks
                                    // installation again because a package can be removed between
                                    // the two passes.
                                    for (packageName in hiddenApps.toList()) {
                                        val itemContext = this@HideAppFragment.context
                                        if (itemContext != null) {
                                            try {
                                                itemContext.packageManager.getPackageInfo(packageName, 0)
                                            } catch (e: PackageManager.NameNotFoundException) {
                                                continue
                                            }
                                            // A package whose icon cannot be read still gets an
                                            // AppIcon with a null icon, which keeps myList aligned
                                            // with hiddenApps; the adapter then shows its error
                                            // drawable.
                                            val result = runCatching {
                                                synchronized(myList) {
                                                    myList.add(
                                                        AppIcon(
                                                            packageName,
                                                            packageManager.getApplicationIcon(packageName)
                                                        )
                                                    )
                                                }
                                            }
                                            if (result.exceptionOrNull() != null) {
                                                synchronized(myList) {
                                                    myList.add(AppIcon(packageName, null))
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Only reached when the fragment was alive before the icon pass; the
                        // callback itself checks the activity and the fragment again.
                        withContext(Dispatchers.Main) {
                            callback(myList)
                        }
                    }
                }
            }

        }
    }

     /**
      * Registered as a field initializer because registerForActivityResult must be called before
      * the fragment reaches the created state. Any result reloads the list without the offer.
      */
     private val  reloadLauncher= registerForActivityResult (ActivityResultContracts.StartActivityForResult()){
        loadHiddenApps(false)
    }

     /** The app picker's launcher: a hide that returns RESULT_OK reloads with the special offer. */
     val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(this, 14))


    /**
     * position is an adapter position, and both lists start with the add-tile entry. With
     * hiddenApps ["", a, b], position 2 launches b.
     */
    fun launchApp( position: Int) {

        if (activity != null) {
            val currentActivity = activity
            // -1 is RecyclerView.NO_POSITION, so a tap on a row that is being removed does
            // nothing.
            if (currentActivity != null && currentActivity.isActivityAlive() && position != -1) {
                if (position < hiddenApps.size) {
                    try {
                        // NEW_TASK starts the app in its own task, and EXCLUDE_FROM_RECENTS keeps
                        // that task off the recents screen. A package with no launch intent yields
                        // null and is skipped.
                        val launchIntentForPackage =
                            activity?.packageManager?.getLaunchIntentForPackage(hiddenApps[position])
                                ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                ?.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        if (launchIntentForPackage != null) {
                            // The package is added to Constant.holderList before the launch, even
                            // when startActivity is then skipped because the fragment is gone.
                            Constant.holderList.add(hiddenApps[position])
                            if (isFragmentAlive())
                                startActivity(
                                    launchIntentForPackage
                                )
                        }
                    } catch (t: Throwable) {
                        // Any failure while resolving or starting the activity shows a generic
                        // toast instead of crashing.
                        activity?.showToastOnUi(
                            getString(R.string.something_went_wrong), false
                        )
                    }
                }
            }
        }
    }
    override fun updatePremium() {
        if (isFragmentAlive()&& adapter != null){
            // Rebinds every row without changing the item data.
            adapter?.notifyDataSetChanged()
        }
    }

}
