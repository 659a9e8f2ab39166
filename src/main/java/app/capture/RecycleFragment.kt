/*
 * Shows recycle bin contents in one of four modes given to the constructor. Mode 1 shows a loading
 * dialog and loads media after a delay. Modes 2 and 3 load recycled items of that type into
 * noteItems at once. Mode 4 shows an ad container and a PasswordCategoryAdapter. Selection lives
 * in public lists that helper objects such as MoveMediaCoroutine, SelectionClickListener and
 * DeleteConfirmAction read through the fragment reference. exitSelection keeps the recover and
 * delete buttons in step with those lists. The premium receiver is registered in onViewCreated and
 * unregistered in onDestroy, and a premium update hides the ads.
 */
package app.capture

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.hider.callback.DeferredActionCallback as DeleteConfirmAction
import app.base2.BaseFragment
import app.binding.RecycleBinding
import app.dispatch.CallbackDispatcher as FragmentResultHandler
import app.dialog.DialogHelper
import app.dialog.EdgeSpacingDecoration
import app.helpers.AndroidUtils.Companion.setGone as gone
import app.helpers.AndroidUtils.Companion.isActivityAlive
import app.helpers.AndroidUtils.Companion.isFragmentAlive
import app.helpers.AndroidUtils.Companion.setVisible as visible
import app.hider.VaultDatabase
import app.hider.adapter.MediaAdapter2
import app.hider.adapter.PasswordCategoryAdapter
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.interfaces.UpdatePremiumListener
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.receiver.UpdatePremiumReceiver
import com.facebook.shimmer.ShimmerFrameLayout
import com.technozer.customadstimer.AppDataUtils
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The lint suppression covers SimpleDateFormat built without a locale in calculateDaysLeft.
 */
@SuppressLint("SimpleDateFormat")
class RecycleFragment(val mode: Int = 1, val emptyView: AppCompatImageView? = null) : BaseFragment<RecycleBinding>(), UpdatePremiumListener {

    /**
     * Stays null until onViewCreated, and calls made through ?. before then do nothing.
     */
    var database: VaultDatabase? = null
    var adapter: MediaAdapter2? = null
    var adsAdapter: PasswordCategoryAdapter? = null
    var recycleFolder : File? = null

    /**
     * Set by calculateDaysLeft; if parsing fails, these keep their earlier values.
     */
    var fromDate: Date? = null
    var toDate: Date? = null
    var daysLeft: Long = 0

    var spacing: EdgeSpacingDecoration? = null

    var premiumReceiver: UpdatePremiumReceiver? = null

    /**
     * mediaItems feeds mode 1 and updateEmptyView, while noteItems feeds modes 2 and 3.
     */
    val mediaItems = arrayListOf<ModelMedia>()
    val noteItems = arrayListOf<Any>()
    /**
     * MoveMediaCoroutine reads this list to decide which entries to move.
     */
    val selectedMedia = arrayListOf<ModelMedia>()
    val selectedNotes = arrayListOf<Any>()
    val contactItems = arrayListOf<ModelMedia>()
    val selectedContacts = arrayListOf<Any>()
    var selectedPosition = -1

    /**
     * Registered as a field initializer because AndroidX requires registration before the fragment
     * is created.
     */
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), FragmentResultHandler(this, 15)
    )

    override fun createBinding(): RecycleBinding {
        return RecycleBinding.inflate(layoutInflater, null, false)
    }

    /**
     * Looks only at mediaItems, so in modes 2 to 4 the icon does not reflect noteItems.
     */
    fun updateEmptyView() {
        if (mediaItems.isEmpty()) {
            binding!!.ivEmpty.visible()
        } else {
            binding!!.ivEmpty.gone()
        }
    }

    /**
     * Both dates go through "dd.MM.yyyy", which drops the time of day, so diff is whole days: a
     * target two days ahead gives 2, and a past date gives a negative count.
     */
    fun calculateDaysLeft(date: String) {
        val currentDate = SimpleDateFormat("dd.MM.yyyy").format(Calendar.getInstance().time)

        try {
            this.fromDate = SimpleDateFormat("dd.MM.yyyy").parse(currentDate)
            this.toDate = SimpleDateFormat("dd.MM.yyyy").parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        if (toDate != null && fromDate != null) {
            val diff = toDate!!.time - fromDate!!.time
            // TimeUnit.convert truncates toward zero when turning milliseconds into days.
            daysLeft = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Each call clears the list and the selection, refills them for type 2 or 3, and builds a new
     * adapter; any other type leaves the list empty and shows the empty icon.
     */
    fun loadItems(type: Int) {

        // Clearing the selection along with the items keeps selectedNotes from holding objects
        // that are no longer listed.
        if (noteItems.isNotEmpty()) {
            noteItems.clear()
        }

        if (selectedNotes.isNotEmpty()) {
            selectedNotes.clear()
        }

        when (type) {
            2 -> {
                noteItems.clear()
                database?.getRecycledItems(2)?.let { noteItems.addAll(it) }
            }
            3 -> {
                noteItems.clear()
                database?.getRecycledItems(3)?.let { noteItems.addAll(it) }
            }
        }

        with(binding!!) {
            if (noteItems.isNotEmpty()) {
                adapter = MediaAdapter2(
                    context,
                    noteItems,
                    MediaItemActions(this@RecycleFragment, 2),
                    // Note and contact rows raise only the first callback.
                    { _, _ -> }
                )
                rvRecycle.layoutManager = LinearLayoutManager(requireContext())

                // Removing the decoration before adding it stops repeated reloads from stacking
                // the spacing.
                spacing?.let {
                    rvRecycle.removeItemDecoration(it)
                    rvRecycle.addItemDecoration(it)
                }

                rvRecycle.setHasFixedSize(true)

                rvRecycle.adapter = adapter
            } else {
                rvRecycle.gone()
                ivEmpty.visible()
            }
        }

        // Closes any loading dialog once the list is built or found empty.
        DialogHelper.dismissDialog()
    }

    /**
     * If nothing is selected in either list, hides both buttons, clears the selection flags on
     * every row and turns off selectionMode; otherwise it shows both buttons.
     */
    fun exitSelection() {
        val currentActivity = activity
        if (currentActivity != null && currentActivity.isActivityAlive()) {
            if (selectedMedia.isEmpty() && selectedNotes.isEmpty()) {
                binding!!.fabRecover.gone()
                binding!!.fabDelete.gone()

                adapter?.let {
                    if (it.selectionMode) {

                        if (mode == 1) {
                            // Mode 1 resets mediaItems; other modes reset noteItems.
                            for (i in 0 until mediaItems.size) {
                                mediaItems[i].isSelected = false
                                it.notifyItemChanged(i)
                            }
                        } else {
                            for (i in 0 until noteItems.size) {
                                // Every element of noteItems must be a ModelNote or a
                                // ModelContact, because anything else fails the cast below.
                                if (noteItems[i] is ModelClass.ModelNote) {
                                    (noteItems[i] as ModelClass.ModelNote).isSelected = false
                                } else {
                                    (noteItems[i] as ModelClass.ModelContact).isSelected = false
                                }
                                it.notifyItemChanged(i)
                            }
                        }

                        it.selectionMode = false
                    }

                    if (selectedMedia.isNotEmpty()) {
                        selectedMedia.clear()
                    }

                    if (selectedNotes.isNotEmpty()) {
                        selectedNotes.clear()
                    }
                }
                return
            }

            binding!!.fabRecover.visible()
            binding!!.fabDelete.visible()
        }
    }

    /**
     * Deletion happens only in DeleteConfirmAction when the user confirms, and deleteMedia is
     * passed through to it.
     */
    fun confirmDelete(deleteMedia: Boolean) {
        val currentActivity = activity
        if (currentActivity != null && currentActivity.isActivityAlive()) {
            DialogHelper.showCommonDialog(requireActivity(), R.drawable.ic_dust_bin, getString(R.string.delete_), getString(R.string.are_you_sure_you_want_to_delete_this_item), showWarning = true, warningText = getString(R.string.you_can_t_recover_deleted_files), positiveButton = getString(R.string.delete), negativeButtonText = null, callback = DeleteConfirmAction(1, this, deleteMedia))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration at the end of onViewCreated; the fragment is still attached
        // at onDestroy, so requireContext works here.
        UpdatePremiumReceiver.receiverUnregister(requireContext(), premiumReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created first because the mode branches below read it.
        database = VaultDatabase(requireContext())

        spacing = EdgeSpacingDecoration(
            resources.getDimensionPixelSize(2131165772),
            resources.getDimensionPixelSize(2131165627)
        )

        emptyView?.setOnClickListener(SelectionClickListener(this, 0))

        // Tied to viewLifecycleOwner, so the back handler is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, SelectionBackCallback(this))

        when (mode) {
            1 -> {
                if (isFragmentAlive()) {
                    DialogHelper.showLoadingDialog(requireActivity())
                    // MediaListUpdater runs on the main looper 500 ms after the loading dialog
                    // appears.
                    Handler(Looper.getMainLooper()).postDelayed(MediaListUpdater(this, 2), 500)
                }
            }

            2 -> {
                loadItems(2)
            }

            3 -> {
                loadItems(3)
            }

            4 -> {
                binding!!.adsContainer.visible()

                AppDataUtils.h0(requireActivity(), binding!!.linearAdContainer, binding!!.shimmerNativeView.g as ShimmerFrameLayout, "Native_Recycle_Password_Screen", R.layout.top_on_165dp, null)

                val db = database
                // The adapter is attached only while the fragment is alive and the database
                // exists; otherwise the list gets no adapter.
                if (isFragmentAlive() && db != null) {
                    adsAdapter = PasswordCategoryAdapter(
                        requireActivity(),
                        db,
                        true,
                        ResultCallback(this, 1)
                    )

                    binding!!.rvRecycle.layoutManager = LinearLayoutManager(requireContext())

                    spacing?.let {
                        binding!!.rvRecycle.removeItemDecoration(it)
                        binding!!.rvRecycle.addItemDecoration(it)
                    }

                    binding!!.rvRecycle.setHasFixedSize(true)

                    binding!!.rvRecycle.adapter = adsAdapter
                }
            }
        }

        // These button listeners are set in every mode, including mode 4.
        binding!!.fabRecover.setOnClickListener(SelectionClickListener(this, 1))

        binding!!.fabDelete.setOnClickListener(SelectionClickListener(this, 2))

        premiumReceiver = UpdatePremiumReceiver.receiverRegister(requireContext(), this)
    }

    /**
     * Only adapter is refreshed here, not adsAdapter.
     */
    override fun updatePremium() {
        if (isFragmentAlive()) {
            binding!!.adsContainer.gone()
            adapter?.notifyDataSetChanged()
        }
    }
}
