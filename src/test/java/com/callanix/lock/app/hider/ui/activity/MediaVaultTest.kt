/*
 * Exercises the media vault end to end under Robolectric with a stub MediaStore. Media is
 * registered under the "media" authority and answers picker queries from the static Media.files
 * map. Each test must fill that map with real files in shared storage before openTile launches the
 * home screen and taps a tile. hideThroughPicker then drives BrowseMediaActivity and hands its
 * result back to the vault, after which row and open reach single items and the screens they
 * start. settle polls the main looper because loads and file moves finish asynchronously.
 */
package com.callanix.lock.app.hider.ui.activity

import android.app.Activity
import android.app.AppOpsManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.TabbedPagerBinding
import app.binding.ToolbarPagerBinding
import com.callanix.lock.app.hider.R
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

// The photo, video and audio vault from the home tiles: the picker hides device media (a small
// MediaStore answers its query with real files), the vault lists them at once, the viewer pages
// photos, the player plays a video, the song dialog plays audio, and unhide and delete act on photos.
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MediaVaultTest {

    /** MediaStore: each table answers with the files put in it, in the columns asked for. */
    class Media : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor {
            val cursor = MatrixCursor(projection)
            for (file in files[uri.pathSegments[1]].orEmpty()) {
                // Fills the requested columns in projection order. _data is the absolute path,
                // title is the name without extension (first.jpg gives first), _size is the byte
                // length, duration is a fixed 3000, and any other column gets the same fixed long.
                cursor.addRow(projection!!.map { column ->
                    when (column) {
                        "_data" -> file.absolutePath
                        "title" -> file.nameWithoutExtension
                        "_size" -> file.length()
                        "duration" -> 3000L
                        else -> 1_700_000_000L
                    }
                })
            }
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        /**
         * Writes are ignored: insert returns null, and delete and update report zero rows, so app
         * activity never changes Media.files.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0

        /**
         * The map is static, so a test stores its files under the table key before the picker
         * queries.
         */
        companion object { val files = HashMap<String, List<File>>() }
    }

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Polls up to 200 rounds of idling plus a 50 ms sleep, about ten seconds. With the default
     * condition it always runs every round.
     */
    private fun settle(done: () -> Boolean = { false }) {
        repeat(200) { ShadowLooper.idleMainLooper(); if (done()) return; Thread.sleep(50) }
    }

    /**
     * Creates the public folder under the shadow external storage and runs write on the new File,
     * because constructing a File alone does not create it.
     */
    private fun shared(folder: String, name: String, write: (File) -> Unit): File {
        val dir = Environment.getExternalStoragePublicDirectory(folder).apply { mkdirs() }
        return File(dir, name).also(write)
    }

    /**
     * An 8 by 8 bitmap compressed at quality 90, so the file is a real, decodable JPEG.
     */
    private fun jpeg(name: String) = shared(Environment.DIRECTORY_PICTURES, name) { file ->
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** The vault home after an unlock, with shared storage and its vault folders, and its tile [position] tapped. */
    private fun openTile(position: Int): MediaActivity {
        ShadowEnvironment.addExternalDir("sdcard")
        // Allowing the MANAGE_EXTERNAL_STORAGE app op for this uid and package makes code that
        // checks this op see it as granted.
        shadowOf(context.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context.applicationInfo.uid, context.packageName, AppOpsManager.MODE_ALLOWED
        )
        // MediaStore's authority is "media", so registering the stub here routes the app's
        // MediaStore queries to Media.
        Robolectric.setupContentProvider(Media::class.java, "media")
        Constant.isFirstLaunch = false
        // DialogHelper.currentDialog is static, so a dialog left from an earlier test would
        // otherwise still count as current.
        app.dialog.DialogHelper.currentDialog = null
        val home = Robolectric.buildActivity(
            ClockHomeActivity::class.java, Intent(context, ClockHomeActivity::class.java).putExtra("IS_FROM_SPLASH", true)
        ).setup().get()
        // Waits until the async setup has created both the intruder folder and the vault database.
        settle { app.dialog.FileUtils.intruderFolder != null && home.vaultDatabase != null }
        val grid = home.findViewById<RecyclerView>(R.id.rvHome)
        // A layout pass is needed before findViewHolderForAdapterPosition can return the tile.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 2000)
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // The vault is built from the exact intent the home screen started, so whatever that
        // intent carries reaches MediaActivity.
        val vault = Robolectric.buildActivity(MediaActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        settle { vault.isLoaded }
        return vault
    }

    private fun layout(view: View) {
        // Exact 1080 by 1920 specs give a screen-sized pass, so RecyclerViews inside the window
        // bind their visible rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /** Opens the picker from the vault's add button, selects every row, taps Hide and hands the result back. */
    private fun hideThroughPicker(vault: MediaActivity) {
        // The last child of fabMenu and then fabSecondary are tapped in that order before the
        // picker is requested for a result.
        vault.binding.fabMenu.let { it.getChildAt(it.childCount - 1).performClick() }
        vault.binding.fabSecondary.performClick()
        settle { shadowOf(vault).peekNextStartedActivityForResult() != null }
        // Reading the request consumes it. Its intent both launches the picker and is handed back
        // in receiveResult.
        val asked = shadowOf(vault).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(BrowseMediaActivity::class.java, asked.intent).setup().get()
        val list = picker.binding as TabbedPagerBinding
        settle { picker.mediaAdapter?.listAdapter != null }
        val rows = picker.mediaAdapter!!.binding!!.let { (it as app.binding.MediaBrowseBinding).recyclerView }
        layout(picker.window.decorView)
        // Taps the clContainer of every row to select them all. The decor layout before this binds
        // every row for the few files used here.
        for (i in 0 until rows.adapter!!.itemCount) {
            rows.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.clContainer).performClick()
        }
        // The title tap acts as Hide. The picker finishes with a result, and receiveResult
        // delivers it to the vault as if the picker had returned.
        list.titleText.performClick()
        settle { picker.isFinishing }
        assertTrue(picker.isFinishing)
        val result = shadowOf(picker)
        shadowOf(vault).receiveResult(asked.intent, result.resultCode, result.resultIntent)
        settle { vault.isLoaded && vault.fileList.isNotEmpty() }
    }

    @Test
    fun photosHiddenThroughThePickerShowInTheVaultAtOnce() {
        val first = jpeg("first.jpg")
        val second = jpeg("second.jpg")
        Media.files["images"] = listOf(first, second)
        val vault = openTile(0)
        // Tile 0 gives mediaType 2; the other tests open tile 1 for 1 and tile 6 for 3.
        assertEquals(2, vault.mediaType)
        assertTrue(vault.fileList.isEmpty())

        hideThroughPicker(vault)
        assertEquals(2, vault.fileList.size)
        // Hiding moves the files, so neither original is left in Pictures.
        assertFalse(first.exists() || second.exists())
        val grid = (vault.binding as ToolbarPagerBinding).recyclerView
        layout(vault.window.decorView)
        assertEquals(2, grid.adapter!!.itemCount)
        assertTrue(grid.findViewHolderForAdapterPosition(1) != null)

        // The style button turns the grid into a list of named rows.
        (vault.binding as ToolbarPagerBinding).headerBinding.ivBtn2.performClick()
        layout(vault.window.decorView)
        // Compared as a set, since row order is not asserted; each row shows the original name
        // with its extension.
        val names = (0..1).map { grid.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<android.widget.TextView>(R.id.tvTitle).text.toString() }
        assertEquals(setOf("first.jpg", "second.jpg"), names.toSet())
    }

    /**
     * Lays out the whole window so the row at position is bound, then returns its clContainer, the
     * view that takes clicks.
     */
    private fun row(vault: MediaActivity, position: Int): View {
        val list = (vault.binding as ToolbarPagerBinding).recyclerView
        layout(vault.window.decorView)
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.clContainer)
    }

    /** Taps [position] in the vault and builds the screen it opens for a result. */
    private fun <T : Activity> open(vault: MediaActivity, position: Int, cls: Class<T>): T {
        row(vault, position).performClick()
        settle { shadowOf(vault).peekNextStartedActivityForResult() != null }
        val started = shadowOf(vault).nextStartedActivityForResult.intent
        assertEquals(cls.name, started.component!!.className)
        return Robolectric.buildActivity(cls, started).setup().get()
    }

    @Test
    fun hiddenPhotoOpensInTheViewerAndPagesToTheNext() {
        Media.files["images"] = listOf(jpeg("one.jpg"), jpeg("two.jpg"))
        val vault = openTile(0)
        hideThroughPicker(vault)
        val viewer = open(vault, 0, ShowImageActivity::class.java)
        val pager = viewer.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.idViewPager)
        layout(viewer.window.decorView)
        assertEquals(2, pager.adapter!!.itemCount)
        // Setting currentItem, then idling and laying out again, lets the pager settle on the
        // second page and the title follow it.
        pager.currentItem = 1
        ShadowLooper.idleMainLooper()
        layout(viewer.window.decorView)
        assertEquals(1, pager.currentItem)
        assertEquals(viewer.mediaList[1].oldFileName, viewer.findViewById<android.widget.TextView>(R.id.tvTitle).text.toString())

        // Deleting the shown photo drops its page; back hands the vault a full reload.
        viewer.findViewById<View>(R.id.ivBtn2).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPositive).performClick()
        // Confirming the delete removes the photo from mediaList and its page; the test waits
        // until one item is left.
        settle { viewer.mediaList.size == 1 }
        assertEquals(1, pager.adapter!!.itemCount)
        viewer.onBackPressedDispatcher.onBackPressed()
        settle { viewer.isFinishing }
        // The viewer's code and data go to the vault under a ShowImageActivity intent, and the
        // vault then reloads down to one file.
        shadowOf(vault).receiveResult(Intent(vault, ShowImageActivity::class.java), shadowOf(viewer).resultCode, shadowOf(viewer).resultIntent)
        settle { vault.isLoaded && vault.fileList.size == 1 }
        assertEquals(1, vault.fileList.size)
    }

    @Test
    fun hiddenVideoPlaysInThePlayer() {
        // The file holds 64 zero bytes; only the path given to the player is checked, not the
        // decoded video.
        val video = shared(Environment.DIRECTORY_MOVIES, "clip.mp4") { it.writeBytes(ByteArray(64)) }
        Media.files["video"] = listOf(video)
        val vault = openTile(1)
        assertEquals(1, vault.mediaType)
        hideThroughPicker(vault)
        assertFalse(video.exists())
        val hidden = vault.fileList.single()
        val player = open(vault, 0, VideoPlayerActivity::class.java)
        val exo = player.player!!
        assertTrue(exo.playWhenReady)
        // The player gets the hidden copy at newPath/newFileName, not the original Movies path.
        assertEquals(File(hidden.newPath, hidden.newFileName!!).path, exo.currentMediaItem!!.localConfiguration!!.uri.path)
        assertEquals("clip.mp4", player.findViewById<android.widget.TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun hiddenAudioPlaysInItsDialog() {
        val song = shared(Environment.DIRECTORY_MUSIC, "song.wav") { it.writeBytes(ByteArray(64)) }
        Media.files["audio"] = listOf(song)
        val vault = openTile(6)
        assertEquals(3, vault.mediaType)
        hideThroughPicker(vault)
        val hidden = vault.fileList.single()
        // The shadow media player plays only data sources it has info for, so the key is built
        // from newPath and newFileName. MediaInfo(3000, 0) means a 3000 ms duration with no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource(hidden.newPath + "/" + hidden.newFileName), ShadowMediaPlayer.MediaInfo(3000, 0)
        )
        row(vault, 0).performClick()
        settle { vault.dialog != null }
        val dialog = vault.dialog!!
        assertTrue(dialog.isShowing)
        assertEquals("song.wav", dialog.findViewById<android.widget.TextView>(R.id.tvTitle).text.toString())
        assertTrue(vault.mediaPlayer!!.isPlaying)
        dialog.findViewById<View>(R.id.ivClose).performClick()
        // The close button dismisses the dialog at once.
        assertFalse(dialog.isShowing)

        // Paused and then closed with Back, the player is released too, not only dropped.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        row(vault, 0).performClick()
        // Identity comparison waits for a fresh dialog instead of matching the closed one.
        settle { vault.dialog !== dialog }
        val player = vault.mediaPlayer!!
        vault.dialog!!.findViewById<View>(R.id.ivPlayPause).performClick()
        assertFalse(player.isPlaying)
        vault.dialog!!.onBackPressed()
        ShadowLooper.idleMainLooper()
        // END is the state of a released shadow player, so the pause followed by Back still led to
        // release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
    }

    @Test
    fun selectedPhotosUnhideBackToTheirFolderAndDeleteToTheRecycleBin() {
        val first = jpeg("keep.jpg")
        Media.files["images"] = listOf(first, jpeg("drop.jpg"))
        val vault = openTile(0)
        hideThroughPicker(vault)
        val header = (vault.binding as ToolbarPagerBinding).headerBinding
        assertEquals(context.getString(R.string.unhide), header.tvSelect.text.toString())

        val keep = vault.fileList.first { it.oldFileName == "keep.jpg" }
        // displayList order can differ from fileList, so the row index comes from displayList. A
        // long press starts selection and shows tvSelect.
        row(vault, vault.displayList.indexOf(keep)).performLongClick()
        assertEquals(View.VISIBLE, header.tvSelect.visibility)
        header.tvSelect.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPositive).performClick()
        // Unhiding restores the original file and removes its entry from the vault.
        settle { first.exists() && vault.fileList.size == 1 }
        assertTrue(first.exists())
        assertEquals(1, vault.fileList.size)

        val drop = vault.fileList.single()
        row(vault, vault.displayList.indexOf(drop)).performLongClick()
        // confirmDelete(false) is called directly, and the dialog it opens is confirmed.
        vault.confirmDelete(false)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPositive).performClick()
        settle { vault.fileList.isEmpty() }
        assertTrue(vault.fileList.isEmpty())
        // The hidden copy at newPath/newFileName no longer exists.
        assertFalse(File(drop.newPath, drop.newFileName!!).exists())
    }
}
