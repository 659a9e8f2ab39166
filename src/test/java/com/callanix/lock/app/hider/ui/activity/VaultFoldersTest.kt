/*
 * Drives the vault's folder features end to end through real activities, dialogs and menu
 * listeners, then checks the result on disk and in VaultDatabase. Each test builds the vault home
 * with `home()`, opens a vault from a home tile with `openVault`, and makes files and folders with
 * `hidden` and `makeFolder`. Background file moves and database writes finish off the main thread,
 * so every step that waits on them polls through `settle`. `pickAndMove` only works after a menu
 * tap has opened the folder picker dialog, and `open` needs a folder that is in the vault's
 * display list.
 */
package com.callanix.lock.app.hider.ui.activity

import android.app.AppOpsManager
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.binding.ToolbarPagerBinding
import app.dialog.FileUtils
import app.hider.VaultDatabase
import app.media.move.MediaDeleteHelper
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.util.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File

// Vault folders, opened from the vault home's Photos and Documents tiles: a folder made in an
// empty vault, moving into a folder from the vault and from a folder, hiding straight into a
// folder, a folder that an older file was moved into listing as a folder, sharing a hidden file,
// and deleting a photo folder for good from the recycle bin (its buttons only with a selection).
// (The moved and shared file is a document: photo rows are MediaVaultTest's.)
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class VaultFoldersTest {
    /**
     * The application context, used for system services, the cache directory and database reads
     * that need no activity.
     */
    private val ctx = RuntimeEnvironment.getApplication()

    /**
     * Runs queued main-looper work up to 100 times, sleeping 50 ms between rounds, and returns as
     * soon as `done` holds. That allows about 5 s for background work before it throws. The sleep
     * is what lets work off the main thread make progress between checks.
     */
    private fun settle(done: () -> Boolean) {
        repeat(100) { ShadowLooper.idleMainLooper(); if (done()) return; Thread.sleep(50) }
        throw AssertionError("not settled")
    }

    /** The vault home after an unlock, with shared storage and its vault folders made. */
    private fun home(): ClockHomeActivity {
        // Gives Environment a shared storage root, so `getExternalStoragePublicDirectory` resolves
        // to a writable folder.
        ShadowEnvironment.addExternalDir("sdcard")
        // Sets the manage-external-storage app op to allowed for this package, so any check of
        // that op sees it as granted.
        shadowOf(ctx.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, ctx.applicationInfo.uid, ctx.packageName, AppOpsManager.MODE_ALLOWED
        )
        // These are static fields, so they are reset on every call instead of relying on state
        // left by an earlier test.
        Constant.isFirstLaunch = false
        app.dialog.DialogHelper.currentDialog = null
        val home = Robolectric.buildActivity(ClockHomeActivity::class.java, Intent(ctx, ClockHomeActivity::class.java)).setup().get()
        // The recycle bin folder and the vault database are ready only after asynchronous setup,
        // so the home is not returned before both exist.
        settle { FileUtils.recycleBinFolder?.exists() == true && home.vaultDatabase != null }
        return home
    }

    /** Taps the home's Photos tile (or Documents, 5) and opens the vault it starts. */
    private fun openVault(home: ClockHomeActivity, tile: Int = 0): MediaActivity {
        // A RecyclerView has no view holders until it is measured and laid out. Without the fixed
        // 1080×2000 layout, `findViewHolderForAdapterPosition` returns null and the `!!` throws.
        val grid = home.findViewById<RecyclerView>(R.id.rvHome)
        grid.measure(0, 0); grid.layout(0, 0, 1080, 2000)
        grid.findViewHolderForAdapterPosition(tile)!!.itemView.performClick()
        // `nextStartedActivity` takes the intent that the tile click queued, so each tap can be
        // followed only once.
        val vault = Robolectric.buildActivity(MediaActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        settle { vault.isLoaded }
        return vault
    }

    /** A file in the public Pictures folder, hidden into the vault of [type] (or one of its folders). */
    private fun hidden(home: ClockHomeActivity, name: String, folder: ModelMedia? = null, type: Int = 2): File {
        // The source file sits in public Pictures even for document types, because only its path
        // and name are passed on.
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name)
        // Writes a real 4×4 JPEG so the file has decodable image bytes.
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Passes the path list together with a parallel list of 0L values. The folder flag is true
        // only when `folder` is given, and its encrypted and shown names are null otherwise.
        MediaDeleteHelper.moveFiles(home, arrayListOf(file.path), arrayListOf(0L), type, VaultDatabase(home),
            folder != null, folder?.childFolderEncryptName, folder?.childFolderShowName)
        // The file leaves shared storage before its vault row is written: wait for the row.
        settle { !file.exists() && VaultDatabase(home).getFileByOldName(type, name).id != 0 }
        // The returned File no longer exists. It serves only to recall the original path and name.
        return file
    }

    /** Makes a folder through the vault's new-folder button and its name dialog. */
    private fun makeFolder(vault: MediaActivity, name: String): ModelMedia {
        (vault.binding as ToolbarPagerBinding).fabPrimary.performClick()
        // The latest dialog is the name dialog that the button just opened.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etTitle).setText(name)
        dialog.findViewById<View>(R.id.btnPositive).performClick()
        // Waits for the folder to reach `folderList`. If two folders share a name, the first one
        // wins.
        settle { vault.folderList.any { it.childFolderShowName == name } }
        return vault.folderList.first { it.childFolderShowName == name }
    }

    /**
     * Looks a row up by its vault file name within one content type, reading through the
     * application context.
     */
    private fun row(type: Int, newName: String?): ModelMedia = VaultDatabase(ctx).getFileByNewName(type, newName)

    @Test
    fun folderMadeInAnEmptyPhotoVaultShowsAtOnce() {
        // The default tile 0 opens the photo vault, which starts with no files.
        val vault = openVault(home())
        val folder = makeFolder(vault, "Trips")
        val list = (vault.binding as ToolbarPagerBinding).recyclerView
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(1, list.adapter!!.itemCount)
        // The folder's directory lives under `photoFolder` and is named by its encrypted name, not
        // its shown name.
        assertTrue(File(FileUtils.photoFolder, folder.childFolderEncryptName!!).isDirectory)
    }

    /** Picks [folder] in the open folder picker and taps its move button. */
    private fun pickAndMove(folder: String) {
        // Expects the folder picker to be the newest dialog, opened by the move menu tap just
        // before.
        val picker = ShadowDialog.getLatestDialog()
        val list = picker.findViewById<RecyclerView>(R.id.rvFolder)
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        // Finds the row whose title equals `folder`. `first` throws if no row matches.
        val position = (0 until list.adapter!!.itemCount).first {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<android.widget.TextView>(R.id.tvTitle).text == folder
        }
        // The row must be selected before the move button has a target.
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        picker.findViewById<View>(R.id.tvMove).performClick()
    }

    /**
     * Counts as in the folder only when the file exists in the folder's directory and its database
     * row names the same encrypted folder. A null `newName` throws.
     */
    private fun inFolder(folder: ModelMedia, newName: String?) = File(folder.newPath, newName!!).exists() &&
        row(folder.contentType, newName).childFolderEncryptName == folder.childFolderEncryptName

    /** Opens the vault folder row [folder] of the vault list. */
    private fun open(vault: MediaActivity, folder: ModelMedia): ChildMediaActivity {
        // Replays a plain tap on the row at the folder's display index, which starts
        // ChildMediaActivity.
        app.hider.callback.MediaActionHandler(vault, 0).invoke(false, vault.displayList.indexOf(folder))
        val child = Robolectric.buildActivity(ChildMediaActivity::class.java, shadowOf(vault).nextStartedActivity).setup().get()
        settle { child.dataLoaded }
        return child
    }

    @Test
    fun movingFromTheVaultAndFromAFolderPutsTheFileInTheChosenFolder() {
        val home = home()
        // Type 4 files are the ones the Documents tile's vault lists, so `fileList.single()` below
        // finds this file.
        hidden(home, "a.pdf", type = 4)
        val vault = openVault(home, 5)
        val one = makeFolder(vault, "One")
        val two = makeFolder(vault, "Two")
        val doc = vault.fileList.single()
        // Menu item 3 on a vault row opens the folder picker that `pickAndMove` uses.
        app.contract.FileMenuListener(vault, doc, vault.displayList.indexOf(doc)).onMenuItemClick(RoboMenuItem(3))
        pickAndMove("One")
        settle { inFolder(one, doc.newFileName) }

        val child = open(vault, one)
        // `filesList` can hold entries that are not ModelMedia, so the first ModelMedia's index is
        // the file's row.
        val index = child.filesList.indexOfFirst { it is ModelMedia }
        app.menu.ItemMenuListener2(child, index, 2).onMenuItemClick(RoboMenuItem(3))
        pickAndMove("Two")
        settle { inFolder(two, doc.newFileName) }
        // After the second move, the row carries the new folder's shown name as well as its
        // encrypted name.
        assertEquals("Two", row(4, doc.newFileName).childFolderShowName)
    }

    @Test
    fun aFolderWithAnOlderFileMovedInStillListsAsAFolder() {
        val home = home()
        hidden(home, "e.pdf", type = 4)
        val vault = openVault(home, 5)
        val work = makeFolder(vault, "Work")
        val doc = vault.fileList.single()
        app.contract.FileMenuListener(vault, doc, vault.displayList.indexOf(doc)).onMenuItemClick(RoboMenuItem(3))
        pickAndMove("Work")
        settle { inFolder(work, doc.newFileName) }
        // A freshly built vault reads its lists again from storage, so it shows what was persisted
        // rather than in-memory state.
        val again = openVault(home, 5)
        assertEquals(listOf(work.childFolderEncryptName), again.folderList.map { it.childFolderEncryptName })
        assertTrue(again.fileList.isEmpty())
        // Opening the single listed folder shows exactly the moved file.
        assertEquals(doc.newFileName, open(again, again.folderList.single()).filesList.filterIsInstance<ModelMedia>().single().newFileName)
    }

    @Test
    fun hidingFromAFoldersPickerPutsThePhotoInThatFolder() {
        val home = home()
        val vault = openVault(home)
        val folder = makeFolder(vault, "Trips")
        val child = open(vault, folder)
        // The child folder's fab starts the media picker, already aimed at this folder.
        child.binding!!.fab.performClick()
        val picker = Robolectric.buildActivity(BrowseMediaActivity::class.java, shadowOf(child).nextStartedActivity).setup().get()
        settle { picker.mediaAdapter != null }
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "b.jpg")
        // Three raw bytes are enough: hiding moves the file without decoding it.
        file.writeBytes(byteArrayOf(1, 2, 3))
        (picker.mediaAdapter as app.capture.MediaBrowseFragment).hideFiles(arrayListOf(file.path), arrayListOf(0L))
        // The file leaves shared storage before its vault row is written: wait for the row.
        settle { !file.exists() && VaultDatabase(ctx).getFileByOldName(2, "b.jpg").id != 0 }
        val hidden = VaultDatabase(ctx).getFileByOldName(2, "b.jpg")
        assertEquals("Trips", hidden.childFolderShowName)
        // The picked file gets the folder's shown name in its row and lands in the folder's
        // directory.
        assertTrue(inFolder(folder, hidden.newFileName))
    }

    @Test
    fun sharingAHiddenFileSharesACopyAndKeepsItInTheVault() {
        val home = home()
        hidden(home, "c.pdf", type = 4)
        // A file left in the cache from an earlier share is expected to be cleared when a new
        // share starts.
        val leftOver = File(ctx.cacheDir, "earlier-share.jpg").apply { writeText("old") }
        val vault = openVault(home, 5)
        val doc = vault.fileList.single()
        // Menu item 2 starts the share, which copies the file into the cache before it launches
        // the chooser.
        app.contract.FileMenuListener(vault, doc, vault.displayList.indexOf(doc)).onMenuItemClick(RoboMenuItem(2))
        // Moves the looper clock 600 ms ahead so the delayed copy is posted before polling begins.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS) // the copy starts 500 ms later
        settle { shadowOf(vault).peekNextStartedActivity() != null }
        val chooser = shadowOf(vault).nextStartedActivity
        // The chooser wraps the real send intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        assertEquals(1, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!.size)
        val vaultFile = File(doc.newPath, doc.newFileName!!)
        assertTrue(vaultFile.exists())
        // The shared copy is named by the original name `c.pdf` and matches the vault file byte
        // for byte.
        assertTrue(File(ctx.cacheDir, "c.pdf").readBytes().contentEquals(vaultFile.readBytes()))
        // The vault row is kept, so sharing does not take the file out of the vault.
        assertEquals(doc.newFileName, row(4, doc.newFileName).newFileName)
        assertFalse(leftOver.exists())
    }

    @Test
    fun deletingAPhotoFolderForGoodFromTheBinRemovesItsRows() {
        val home = home()
        val vault = openVault(home)
        val folder = makeFolder(vault, "Old")
        // Hides the photo straight into the new folder, so the folder holds one row before it is
        // deleted.
        hidden(home, "d.jpg", folder)
        // Menu item 3 on the folder, once the dialog is confirmed, moves its whole directory into
        // the recycle bin under its encrypted name.
        app.callbacks.ImageListener(vault, folder, false).onMenuItemClick(RoboMenuItem(3))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPositive).performClick()
        val inBin = File(FileUtils.recycleBinFolder, folder.childFolderEncryptName!!)
        settle { inBin.isDirectory }

        val grid = home.findViewById<RecyclerView>(R.id.rvHome)
        // The home grid was already laid out by `openVault`, so tile 8's view holder exists
        // without another layout pass.
        grid.findViewHolderForAdapterPosition(8)!!.itemView.performClick()
        val bin = Robolectric.buildActivity(RecycleBinActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val page = bin.supportFragmentManager.fragments.filterIsInstance<app.capture.RecycleFragment>().first()
        settle { page.mediaItems.any { it.childFolderEncryptName == folder.childFolderEncryptName && it.isDirectory == 1 } }
        // This is the folder's entry, found as the first directory item, which the wait above has
        // shown is present.
        val index = page.mediaItems.indexOfFirst { it.isDirectory == 1 }
        // The bin's restore and delete buttons show only while something is selected.
        val buttons = { listOf(page.binding!!.fabRecover.visibility, page.binding!!.fabDelete.visibility).distinct().single() }
        assertEquals(View.GONE, buttons())
        // Selecting the entry once shows the buttons, and selecting it again deselects it and
        // hides them.
        app.capture.MediaItemActions(page, 0)(true, index)
        assertEquals(View.VISIBLE, buttons())
        app.capture.MediaItemActions(page, 0)(true, index)
        assertEquals(View.GONE, buttons())
        // Menu item 1 on the bin entry, after confirmation, deletes the folder permanently.
        app.menu.ItemMenuListener2(page, index, 3).onMenuItemClick(RoboMenuItem(1))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPositive).performClick()
        // Counts the database rows still tied to the folder's encrypted name, straight from
        // FileContentTable.
        val rows = {
            VaultDatabase(ctx).readableDatabase.rawQuery(
                "SELECT COUNT(*) FROM FileContentTable WHERE FileContent_Child_Folder_Encrypt_Name=?", arrayOf(folder.childFolderEncryptName)
            ).use { it.moveToFirst(); it.getInt(0) }
        }
        // The folder leaves the disk before its rows are deleted: wait for both.
        settle { !inBin.exists() && rows() == 0 }
        assertEquals(0, rows())
    }
}
