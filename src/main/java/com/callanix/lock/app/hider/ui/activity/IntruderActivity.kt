/*
 * Lists the intruder selfies stored in the vault database in a three-column grid, with a feature
 * switch, a settings button, a delete button and an ad area. loadIntruderMedia builds mediaList
 * from the database and drops rows whose file no longer exists. It then either installs a new
 * IntruderAdapter or shows the empty state. Selection is held in three places: the adapter's
 * selectionMode, each item's isSelected flag and selectedMedia. initViews clears all three before
 * returning to normal mode. A premium receiver gets this activity as its UpdatePremiumListener in
 * onCreate and is unregistered in onDestroy.
 */
package com.callanix.lock.app.hider.ui.activity

import app.hider.adapter.IntruderAdapter
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.base2.BaseActivity
import app.hider.callback.ChildMediaAdCloseAction
import app.hider.callback.IntruderCallback as IntruderResultCallback
import app.hider.callback.IntruderClickListener
import app.hider.callback.IntruderSelectionTask
import app.hider.callback.SwitchChangeListener
import app.hider.callback.ItemSelectionHandler
import com.bumptech.glide.d_2
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.databinding.ActivityIntruderBinding
import com.callanix.lock.app.hider.interfaces.UpdatePremiumListener
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.receiver.UpdatePremiumReceiver
import com.technozer.customadstimer.AppDataUtils
import app.hider.VaultDatabase
import app.helpers.AndroidUtils.Companion.isActivityAlive
import app.helpers.AndroidUtils.Companion.setGone
import app.helpers.AndroidUtils.Companion.setVisible
import app.dialog.GridSpacingDecoration
import app.dialog.PrefsUtils as PrefUtils
import java.io.File

class IntruderActivity : BaseActivity<ViewBinding>(), UpdatePremiumListener {
    var premiumReceiver: UpdatePremiumReceiver? = null

    /**
     * Created in onCreate; while it is null, loadIntruderMedia finds nothing and shows the empty
     * state.
     */
    var dbHelper: VaultDatabase? = null
    var mediaAdapter: IntruderAdapter? = null
    /**
     * Replaced with a new list on every load, so an adapter built on an earlier list does not see
     * later reassignments of this field.
     */
    var mediaList = ArrayList<ModelMedia>()
    /**
     * Items picked in selection mode; emptied when initViews leaves that mode.
     */
    val selectedMedia = ArrayList<ModelMedia>()
    var loaded = false
    private var gridSpacing: GridSpacingDecoration? = null

    /**
     * The launchers are property initialisers because the Activity Result API requires
     * registration before the activity reaches STARTED. Each passes a different code to
     * IntruderCallback. settingsResultLauncher uses RequestMultiplePermissions; the other two use
     * StartActivityForResult.
     */
    val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), IntruderResultCallback(this, 0)::onActivityResult)

    val mediaPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), IntruderResultCallback(this, 1)::onActivityResult)

    val settingsResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), IntruderResultCallback(this, 2)::onActivityResult)


    override fun createBinding(): ViewBinding {
        return ActivityIntruderBinding.inflate(layoutInflater)
    }

    /**
     * With an adapter in selection mode this only leaves that mode. Otherwise, including when no
     * adapter exists yet, it hands a ChildMediaAdCloseAction to d_2.q0 with the intruder back key.
     */
    override fun initViews() {
        mediaAdapter?.let { adapter ->
            if (adapter.selectionMode) {
                adapter.selectionMode = false
                // Every row is unmarked and refreshed one by one before selectedMedia is cleared,
                // so list and adapter agree before updateAdapter runs.
                for (i in mediaList.indices) {
                    mediaList[i].isSelected = false
                    adapter.notifyItemChanged(i)
                }
                selectedMedia.clear()
                updateAdapter()
            } else {
                val dispatcher = ChildMediaAdCloseAction(this, true, false, null)

                d_2.q0(
                    this,
                    "Interstitial_Intruder_Back",
                    dispatcher
                )
            }
        } ?: run {
            val dispatcher = ChildMediaAdCloseAction(this, true, false, null)

            d_2.q0(
                this,
                "Interstitial_Intruder_Back",
                dispatcher
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (binding!! as ActivityIntruderBinding).run {
            dbHelper = VaultDatabase(this@IntruderActivity)
            // One decoration instance is kept so loadIntruderMedia can remove and re-add it
            // instead of stacking spacing on each reload.
            gridSpacing = GridSpacingDecoration(resources.getDimensionPixelSize(2131165772))

            idActionBar.run {
                titleText.text = getString(R.string.intruder_selfie)

                setVisible(backButton)
                backButton.setOnClickListener {
                    onBackPressedDispatcher.onBackPressed()
                }

                setVisible(searchButton)
                searchButton.setImageResource(R.drawable.ic_setting)
                // The settings button opens the attempt-count picker.
                searchButton.setOnClickListener(IntruderClickListener(this@IntruderActivity, 1))

                deleteButton.setImageResource(R.drawable.ic_delete)
                // A confirmed delete removes the selection from the database, the disk and the list.
                deleteButton.setOnClickListener(IntruderClickListener(this@IntruderActivity, 2))
            }

            // The switch starts from the stored preference, which defaults to false. A change is
            // written back once the camera permission is granted.
            val enabled = PrefUtils.getBooleanPref("ENABLE_INTRUDER", false)
            idSwitch.apply {
                isChecked = enabled
                setOnCheckedChangeListener(SwitchChangeListener(this@IntruderActivity, 1))
            }

            AppDataUtils.h0(
                this@IntruderActivity,
                linearAdContainer,
                shimmerNativeView.root,
                "Native_Intruder_Screen",
                R.layout.top_on_165dp,
                null
            )
        }

        // Runs after the database and decoration are created, since the load uses both.
        loadIntruderMedia()
        premiumReceiver = UpdatePremiumReceiver.receiverRegister(this, this@IntruderActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
        UpdatePremiumReceiver.receiverUnregister(this, premiumReceiver)
    }

    fun loadIntruderMedia() {
        // A fresh list is used on each call, so rows from a previous load never carry over.
        mediaList = ArrayList()

        dbHelper?.let { helper ->
            val databaseMedia = ArrayList<ModelMedia>()
            val readableDatabase = helper.readableDatabase
            // A null or closed database leaves databaseMedia empty, which ends in the empty state.
            if (readableDatabase != null && readableDatabase.isOpen) {
                // content type 6 holds intruder selfies
                val cursor = readableDatabase.rawQuery(
                    "SELECT * FROM FileContentTable WHERE FileContent_Content_Type=6",
                    null
                )
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            val media = ModelMedia()
                            media.id = cursor.getInt(cursor.getColumnIndex("FileContent_Id"))
                            media.contentType = cursor.getInt(cursor.getColumnIndex("FileContent_Content_Type"))
                            media.isDirectory = cursor.getInt(cursor.getColumnIndex("FileContent_Is_Directory"))
                            media.oldPath = cursor.getString(cursor.getColumnIndex("FileContent_Old_Path"))
                            media.oldFileName = cursor.getString(cursor.getColumnIndex("FileContent_Old_File_Name"))
                            media.newPath = cursor.getString(cursor.getColumnIndex("FileContent_New_Path"))
                            media.newFileName = cursor.getString(cursor.getColumnIndex("FileContent_New_File_Name"))
                            media.recyclepath = cursor.getString(cursor.getColumnIndex("FileContent_Recycle_Path"))
                            media.date = cursor.getString(cursor.getColumnIndex("FileContent_Recycle_Date"))
                            databaseMedia.add(media)
                        } while (cursor.moveToNext())
                    }
                    cursor.close()
                }
            }
            // Rows go into a separate list first and are appended only after the cursor has been
            // read and closed.
            mediaList.addAll(databaseMedia)
        }

        if (mediaList.isNotEmpty()) {
            // iterator.remove is used because removing from the list inside a for loop would throw
            // ConcurrentModificationException.
            val iterator = mediaList.iterator()
            while (iterator.hasNext()) {
                val media = iterator.next()
                // For newPath "/v/in" and newFileName "a.jpg" this checks "/v/in/a.jpg"; a missing
                // file drops the row from mediaList only, not from the database.
                val path = "${media.newPath}/${media.newFileName}"
                if (!File(path).exists()) {
                    iterator.remove()
                }
            }

            // Checked again because the file filter can empty a list that was non-empty.
            if (mediaList.isNotEmpty()) {
                mediaAdapter = IntruderAdapter(mediaList, ItemSelectionHandler(this, 1))

                (binding!! as ActivityIntruderBinding).run {
                    val manager = GridLayoutManager(this@IntruderActivity, 3)
                    rvIntruder.layoutManager = manager
                    gridSpacing?.let {
                        // Removing first keeps exactly one spacing decoration when this method
                        // runs more than once.
                        rvIntruder.removeItemDecoration(it)
                        rvIntruder.addItemDecoration(it)
                    }
                    rvIntruder.adapter = mediaAdapter

                    setVisible(rvIntruder)
                    // The count is taken after filtering, so it matches the grid rather than the
                    // database rows.
                    tvCount.text = getString(R.string._photos, mediaList.size)

                    setGone(ivNoSelfie)
                    setGone(tvNoSelfie)
                }
            } else {
                showEmptyState(this)
            }
        } else {
            showEmptyState(this)
        }
    }

    fun updateAdapter() {
        // The task is not posted once the activity is finishing or destroyed.
        if (!isFinishing && !isDestroyed) {
            runOnUiThread(
                IntruderSelectionTask(this, 0)
            )
        }
    }

    companion object {

        /**
         * Hides the grid and count and shows the no-selfie image and text. It leaves mediaAdapter
         * as is, so a leftover adapter keeps initViews in its adapter branch.
         */
        fun showEmptyState(activity: IntruderActivity) {
            (activity.binding!! as ActivityIntruderBinding).run {
                setGone(rvIntruder)

                setVisible(ivNoSelfie)
                setVisible(tvNoSelfie)
                setGone(tvCount)
            }
        }
    }

    /**
     * Called through UpdatePremiumListener; the ads container is hidden only while the activity is
     * alive.
     */
    override fun updatePremium() {
        if (isActivityAlive(this)) {
            (binding!! as ActivityIntruderBinding).run {
                setGone(adsContainer)
            }
        }
    }
}
