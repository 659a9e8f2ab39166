/*
 * Routes many unrelated UI callbacks through one function object: the caseId fixed at construction
 * picks a branch, and that branch casts target and the incoming value to the types it needs.
 * Branches build and show popup menus for media screens, react to permission results, toggle video
 * playback or item selection, open screens and apps, format collection and type-projection text,
 * and pass window insets on. Most branches act for their side effects and end with Unit; the
 * formatting branches return a string and two branches return null.
 */
package app.listeners

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.provider.Settings
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import kotlin.collections.AbstractCollection as AbstractReadOnlyList
import app.callbacks.ImageListener
import app.callbacks.TaggedHolder
import app.capture.CallbackAdapter
import app.capture.HideAppFragment
import app.capture.MediaBrowseFragment
import app.cache.LibraryException
import app.dialog.ResultUtils
import launcher.home.DigitalClockBinding as ActionBarBinding
import app.hider.callback.MediaMenuClickListener
import app.helpers.AndroidUtils
import app.ui.settings.BaseActivity
import app.ui.settings.WindowInsetsRunnable
import app.binding.SettingsSwitchBinding
import app.binding.VideoPlayerBinding
import kotlin.reflect.KVariance as ToggleKind
import kotlin.reflect.KTypeProjection as ToggleViewHolder
import com.applovin.impl.V1_2
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity
import com.callanix.lock.app.hider.dashboard.activity.ScreenSaverActivity
import com.callanix.lock.app.hider.dashboard.settings.SettingsActivity
import com.callanix.lock.app.hider.launcher_2.commons.views.MySearchMenu
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.ui.activity.AddNoteContactActivity
import com.callanix.lock.app.hider.ui.activity.AllAppsActivity
import com.callanix.lock.app.hider.ui.activity.ChildMediaActivity
import com.callanix.lock.app.hider.ui.activity.IntruderActivity
import com.callanix.lock.app.hider.ui.activity.MediaActivity
import com.callanix.lock.app.hider.ui.activity.PasswordActivity
import com.callanix.lock.app.hider.ui.activity.SplashActivity
import com.callanix.lock.app.hider.ui.activity.VideoPlayerActivity
import com.callanix.lock.app.hider.util.Constant
import com.technozer.customadstimer.AppDataUtils
import kotlin.jvm.internal.Ref
import androidx.appcompat.view.menu.MenuBuilder as k_2
import androidx.core.view.WindowInsetsCompat as O0_2

/**
 * target and caseId must agree: each branch casts target to one type, so a mismatched pair fails
 * with ClassCastException on the first invoke, as does a value of the wrong type.
 */
class MenuActionCallback(val target: Any, val caseId: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (caseId) {
            // Forwards the new search text to the menu's listener; nothing happens while
            // onTextChanged is null.
            0 -> {
                val text = value as String
                val menu = target as MySearchMenu
                menu.onTextChanged?.invoke(text)
            }

            // Applies one typeface to the title, subtitle and action texts; each must be an
            // AppCompatTextView or the cast throws.
            1 -> {
                val typeface = value as Typeface
                val binding = target as ActionBarBinding
                (binding.titleText as AppCompatTextView).setTypeface(typeface)
                (binding.subtitleText as AppCompatTextView).setTypeface(typeface)
                (binding.actionText as AppCompatTextView).setTypeface(typeface)
            }

            // On a true result, opens this app's details page in system settings through
            // contactPicker, addressed by a package URI; false does nothing.
            2 -> {
                val allGranted = value as Boolean
                val activity = target as AddNoteContactActivity
                if (allGranted) {
                    val intent = Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", activity.packageName, null))
                    activity.contactPicker.launch(intent)
                }
            }

            // With nothing selected the popup offers select all and a sort submenu with ids 2 to
            // 4; with a selection it offers selection, share, move and delete actions.
            3 -> {
                val anchor = value as View
                val activity = target as ChildMediaActivity
                activity.collapseFabMenu()

                if (activity.selectedList.isEmpty()) {
                    val tagged = TaggedHolder(activity, anchor)
                    // The popup is built on the MenuBuilder that TaggedHolder exposes as
                    // secondary, so every item is added before the menu is handed on for display.
                    val menu = tagged.secondary as k_2
                    menu.add(Menu.NONE, 1, Menu.NONE, activity.getString(R.string.select_all))
                    val sortMenu = menu.addSubMenu(
                        Menu.NONE, Menu.NONE, Menu.NONE, activity.getString(R.string.sort_by)
                    ) as k_2
                    sortMenu.add(Menu.NONE, 2, Menu.NONE, activity.getString(R.string.date_added))
                    sortMenu.add(Menu.NONE, 3, Menu.NONE, activity.getString(R.string.name))
                    sortMenu.add(Menu.NONE, 4, Menu.NONE, activity.getString(R.string.file_size))
                    val listener = ImageListener(activity, tagged, false, 12)
                    com.bumptech.glide.c_2.o0(activity, anchor, menu, listener)
                } else {
                    // Counts the ModelMedia entries in filesList; the count sits in a Ref.IntRef
                    // so the listener is given that same holder object.
                    val folderCount = Ref.IntRef()
                    for (item in activity.filesList) if (item is ModelMedia) folderCount.element++

                    val tagged = TaggedHolder(activity, anchor)
                    val menu = tagged.secondary as k_2
                    // Id 1 becomes unselect all only when the selection size equals the media
                    // count: with 6 ModelMedia entries and 6 selected it reads unselect all, and
                    // with 4 selected it reads select all. Other entry types in filesList are not
                    // counted.
                    if (folderCount.element == activity.selectedList.size) {
                        menu.add(Menu.NONE, 1, Menu.NONE, R.string.unselect_all)
                    } else {
                        menu.add(Menu.NONE, 1, Menu.NONE, R.string.select_all)
                    }
                    // When mediaType is 1, share is left out and the menu holds ids 1, 3 and 4 with
                    // no id 2.
                    if (activity.mediaType != 1) {
                        menu.add(Menu.NONE, 2, Menu.NONE, R.string.share)
                    }
                    menu.add(Menu.NONE, 3, Menu.NONE, R.string.move)
                    menu.add(Menu.NONE, 4, Menu.NONE, R.string.delete)
                    val listener = ImageListener(activity, folderCount, false, 11)
                    com.bumptech.glide.c_2.n0(activity, anchor, menu, listener)
                }
            }

            // A true result opens the app details settings page in a new task through
            // storagePermissionLauncher. A false result switches the settings toggle back off and
            // clears loaded, so the toggle does not stay on after a refusal.
            4 -> {
                val allGranted = value as Boolean
                val activity = target as IntruderActivity

                if (allGranted) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", activity.packageName, null))
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.storagePermissionLauncher.launch(intent)
                } else {
                    val binding = activity.binding!!
                    (binding as SettingsSwitchBinding).toggle.isChecked = false
                    activity.loaded = false
                }
            }

            // Follows the same popup scheme as caseId 3, but for MediaActivity, whose selected
            // items carry an isDirectory flag; any selected directory narrows the available
            // actions.
            5 -> {
                val anchor = value as View
                val activity = target as MediaActivity
                activity.closeFabMenu()
                val primary = activity.selectedList

                if (primary.isEmpty()) {
                    val tagged = TaggedHolder(activity, anchor)
                    val menu = tagged.secondary as k_2
                    menu.add(Menu.NONE, 1, Menu.NONE, activity.getString(R.string.select_all))
                    val sortMenu = menu.addSubMenu(
                        Menu.NONE, Menu.NONE, Menu.NONE, activity.getString(R.string.sort_by)
                    ) as k_2
                    sortMenu.add(Menu.NONE, 2, Menu.NONE, activity.getString(R.string.date_added))
                    sortMenu.add(Menu.NONE, 3, Menu.NONE, activity.getString(R.string.name))
                    sortMenu.add(Menu.NONE, 4, Menu.NONE, activity.getString(R.string.file_size))
                    val listener = ImageListener(activity, tagged, false, 14)
                    com.bumptech.glide.c_2.o0(activity, anchor, menu, listener)
                } else {
                    // Stops at the first selected item with isDirectory == 1, because a single
                    // directory is enough to choose the shorter menu.
                    var hasDir = false
                    var k = 0
                    val sz = primary.size
                    while (k < sz) {
                        if (primary[k].isDirectory == 1) {
                            hasDir = true
                            break
                        }
                        k++
                    }
                    val count = Ref.IntRef()
                    // count holds the number of ModelMedia entries in displayList and is compared
                    // with the selection size, as in caseId 3; for example, 8 media entries with 8
                    // selected show unselect all.
                    for (item in activity.displayList) if (item is ModelMedia) count.element++

                    if (hasDir) {
                        val tagged = TaggedHolder(activity, anchor)
                        val menu = tagged.secondary as k_2
                        if (count.element == activity.selectedList.size) {
                            menu.add(Menu.NONE, 1, Menu.NONE, R.string.unselect_all)
                        } else {
                            menu.add(Menu.NONE, 1, Menu.NONE, R.string.select_all)
                        }
                        // With a directory selected, delete takes id 2, which in the branch below
                        // means share. The listener is built with 0 here and 1 there, so changing
                        // either menu's ids means keeping that last listener argument in step.
                        menu.add(Menu.NONE, 2, Menu.NONE, R.string.delete)
                        val listener = MediaMenuClickListener(activity, count, 0)
                        com.bumptech.glide.c_2.n0(activity, anchor, menu, listener)
                    } else {
                        val tagged = TaggedHolder(activity, anchor)
                        val menu = tagged.secondary as k_2
                        if (count.element == activity.selectedList.size) {
                            menu.add(Menu.NONE, 1, Menu.NONE, R.string.unselect_all)
                        } else {
                            menu.add(Menu.NONE, 1, Menu.NONE, R.string.select_all)
                        }
                        if (activity.mediaType != 1) {
                            menu.add(Menu.NONE, 2, Menu.NONE, R.string.share)
                        }
                        menu.add(Menu.NONE, 3, Menu.NONE, R.string.move)
                        menu.add(Menu.NONE, 4, Menu.NONE, R.string.delete)
                        val listener = MediaMenuClickListener(activity, count, 1)
                        com.bumptech.glide.c_2.n0(activity, anchor, menu, listener)
                    }
                }
            }

            // The chosen hour is wrapped with the activity into a V1_2 and passed on with the
            // Interstitial_Password_Activity label; no other work is done here.
            6 -> {
                val hour = value as Int
                val activity = target as PasswordActivity
                val callback = V1_2(activity, false, hour, 2)
                com.bumptech.glide.d_2.q0(activity, "Interstitial_Password_Activity", callback)
            }

            7 -> {
                val visible = value as Boolean
                val activity = target as SplashActivity
                val statusBarHeightId = Constant.holderList
                if (visible) {
                    val sp = "status_bar_height"
                    val resId = activity.resources.getIdentifier(sp, "dimen", "android")
                    if (resId > 0) activity.resources.getDimensionPixelSize(resId)
                }
            }

            // Acts only while the activity is alive. true shows the pause icon and sets
            // playWhenReady. false swaps to the play icon and pauses only when a player exists and
            // is playing, so a stopped or absent player is left untouched.
            8 -> {
                val isPlaying = value as Boolean
                val activity = target as VideoPlayerActivity
                if (AndroidUtils.isActivityAlive(activity)) {
                    if (isPlaying) {
                        val binding = activity.binding!!
                        (binding as VideoPlayerBinding).playPauseButton.setImageResource(R.drawable.ic_pause)
                        activity.player?.playWhenReady = true
                    } else {
                        val player = activity.player
                        if (player != null && player.isPlaying) {
                            val binding = activity.binding!!
                            (binding as VideoPlayerBinding).playPauseButton.setImageResource(R.drawable.ic_play)
                            activity.player?.pause()
                        }
                    }
                }
            }

            // Toggles isSelected on the item at index in filteredList, refreshes just that row and
            // recounts. mediaKind 1 to 4 picks video, image, audio or document items, and any
            // other kind does nothing. The element must match the kind or the cast throws, and an
            // index outside filteredList throws.
            9 -> {
                val index = value as Int
                val fragment = target as MediaBrowseFragment
                when (fragment.mediaKind) {
                    1 -> {
                        val video = fragment.filteredList[index] as ModelClass.ModelVideo
                        video.isSelected = !video.isSelected
                        val adapter = fragment.listAdapter
                        // notifyItemChanged redraws only that one row; with a null adapter only
                        // the model flag and the count are updated.
                        adapter?.notifyItemChanged(index)
                        fragment.updateCount()
                    }

                    2 -> {
                        val image = fragment.filteredList[index] as ModelClass.ModelImage
                        image.isSelected = !image.isSelected
                        val adapter = fragment.listAdapter
                        adapter?.notifyItemChanged(index)
                        fragment.updateCount()
                    }

                    3 -> {
                        val audio = fragment.filteredList[index] as ModelClass.ModelAudio
                        audio.isSelected = !audio.isSelected
                        val adapter = fragment.listAdapter
                        adapter?.notifyItemChanged(index)
                        fragment.updateCount()
                    }

                    4 -> {
                        val document = fragment.filteredList[index] as ModelClass.ModelDocument
                        document.isSelected = !document.isSelected
                        val adapter = fragment.listAdapter
                        adapter?.notifyItemChanged(index)
                        fragment.updateCount()
                    }
                }
            }

            // An empty entry at position starts AllAppsActivity through permissionLauncher with
            // IS_FROM_UNHIDE_OPTION false, and only while the fragment is alive; any other entry
            // leads to launching that app.
            10 -> {
                val position = value as Int
                val fragment = target as HideAppFragment
                if (fragment.hiddenApps[position] == "") {
                    if (AndroidUtils.isFragmentAlive(fragment)) {
                        val intent = Intent(fragment.requireActivity(), AllAppsActivity::class.java)
                            .putExtra("IS_FROM_UNHIDE_OPTION", false)
                        fragment.permissionLauncher.launch(intent)
                    }
                } else {
                    val handler: Handler? = AppDataUtils.t
                    // Ad-free users get callback(true) and an immediate launch. Otherwise the
                    // launch goes through the interstitial callback, and only while the fragment
                    // is alive.
                    if (ResultUtils.isAdFree()) {
                        val callback = fragment.callback
                        callback?.invoke(true)
                        fragment.launchApp(position)
                    } else if (AndroidUtils.isFragmentAlive(fragment)) {
                        // CallbackAdapter carries the fragment and position, with 0 as its last
                        // argument, into the Interstitial_Open_Apps call.
                        val callback = CallbackAdapter(fragment, position, 0)
                        com.bumptech.glide.d_2.p0(
                            fragment.requireActivity(),
                            "Interstitial_Open_Apps",
                            callback
                        )
                    }
                }
            }

            // Formats one element for a collection's string form. The collection itself prints as
            // (this Collection), so a collection that contains itself does not recurse without
            // end.
            11 -> {
                val collection = target as AbstractReadOnlyList<*>
                return if (value === collection) "(this Collection)" else value.toString()
            }

            // which 1 opens ScreenSaverActivity and which 2 opens SettingsActivity, each only
            // while the activity is alive; other values do nothing. This branch returns null
            // rather than Unit.
            12 -> {
                val which = value as Int
                val activity = target as DashboardActivity
                when (which) {
                    1 -> if (AndroidUtils.isActivityAlive(activity)) {
                        activity.startActivity(
                            Intent(
                                activity,
                                ScreenSaverActivity::class.java
                            )
                        )
                    }

                    2 -> if (AndroidUtils.isActivityAlive(activity)) {
                        activity.startActivity(Intent(activity, SettingsActivity::class.java))
                    }
                }
                return null
            }

            // Renders a type projection as text. A null variance is the star projection and prints
            // *. Otherwise the type's text gets an in or out prefix or none, so an OUT projection
            // whose type prints T becomes out T.
            13 -> {
                val holder = value as ToggleViewHolder
                val kind = holder.variance
                return when {
                    kind == null -> "*"
                    else -> {
                        val type = holder.type
                        val kt = type.toString()
                        when (kind) {
                            ToggleKind.INVARIANT -> kt
                            ToggleKind.IN -> "in ${kt}"
                            ToggleKind.OUT -> "out ${kt}"
                            else -> throw LibraryException()
                        }
                    }
                }
            }

            // A true result opens the system screen for the write-settings permission through
            // launcher; false does nothing. Both paths return null.
            14 -> {
                val granted = value as Boolean
                val activity = target as SettingsActivity.SettingsFragment
                if (granted) {
                    val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                    activity.launcher.launch(intent)
                }
                return null
            }

            else -> {
                // Any caseId outside 0 to 14 lands here. left receives the top inset and right the
                // bottom inset, and both go into a WindowInsetsRunnable that BaseActivity.runTask
                // runs.
                val container = value as O0_2
                val activity = target as BaseActivity
                val bars = container.getInsets(15)
                val left = bars.top
                val right = bars.bottom
                val task = WindowInsetsRunnable(activity, left, right, 1)
                BaseActivity.runTask(task)
            }
        }
        return Unit
    }
}
