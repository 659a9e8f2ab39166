/*
 * Robolectric tests of intruder photos. Before each test, intruder capture is switched on, camera
 * and all-files access are granted, the clock password is seeded, and CameraX is shut down so that
 * it restarts with the cameras that test sets up. One test enters wrong times with no camera
 * present. Another adds a simulated front camera through the camera shadow and checks the
 * preview's placement. The others imitate a finished capture by writing a small JPEG and calling
 * ImageCaptureCallback.onImageSaved, then follow the photo to the home alert, the intruder grid
 * and the image viewer, and delete it there. CameraX and file work finish off the main thread, so
 * settle polls a condition while idling the looper.
 */
package app.clock

import android.Manifest
import android.app.AppOpsManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.params.StreamConfiguration
import android.hardware.camera2.params.StreamConfigurationDuration
import android.hardware.camera2.params.StreamConfigurationMap
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.recyclerview.widget.RecyclerView
import app.dialog.FileUtils
import app.dialog.getBooleanPref
import app.dialog.setBooleanPref
import app.dialog.setIntPref
import app.dialog.setStringPref
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity
import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity
import com.callanix.lock.app.hider.ui.activity.IntruderActivity
import com.callanix.lock.app.hider.ui.activity.ShowImageActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog

/** Intruder selfies: the clock with intruder on, the photo in the alert and the list, its delete. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["app.clock"])
class IntruderTest {
    /**
     * The application context, used for the system-service shadows and the permission grant.
     */
    private val ctx = RuntimeEnvironment.getApplication()

    @Before
    fun intruderOn() {
        // Adds an external storage directory so that file paths on external storage exist in the
        // test.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard")
        // Allows MANAGE_EXTERNAL_STORAGE for this uid and package, so the all-files access check
        // passes.
        shadowOf(ctx.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, ctx.applicationInfo.uid, ctx.packageName, AppOpsManager.MODE_ALLOWED
        )
        setStringPref("CLOCK_PASSWORD", "0915")
        setStringPref("CLOCK_LOCK_QUES_ANS", "Pet name?-rex")
        setBooleanPref("ENABLE_INTRUDER", true)
        shadowOf(ctx).grantPermissions(Manifest.permission.CAMERA)
        // Clears any dialog a previous test left in DialogHelper.currentDialog.
        app.dialog.DialogHelper.currentDialog = null
        // CameraX is process-wide and outlives a test: each test starts it afresh with its own cameras.
        ProcessCameraProvider.shutdown().let { settle { it.isDone } }
    }

    private fun settle(done: () -> Boolean) {
        // Makes up to 100 rounds of idling the main looper and then sleeping 50 ms, which is about
        // 5 s in all. It returns silently if the condition never holds, so callers assert
        // afterwards.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(50) }
    }

    /**
     * The same build as ClockDisguiseTest's dashboard(), without an intent.
     */
    private fun clock(): Pair<DashboardActivity, ClockFragment> {
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.getCurrentFragment() as ClockFragment
    }

    @Test
    fun withIntruderOnWrongTimesAreCountedAndTheClockGoesOnWithoutACamera() {
        // With the count at 2, the first wrong entry leaves posToRelease at 1 and the second
        // brings it to 0.
        setIntPref("ATTEMPT_COUNT", 2)
        val (activity, clock) = clock()
        // An always-false condition spends the whole wait, so CameraX's search for a camera has
        // time to finish.
        settle { false } // CameraX starts and finds no camera on this host
        enter(clock, 180.0, 90.0) // 06:15
        assertEquals(1, clock.posToRelease)
        enter(clock, 180.0, 90.0) // the second reaches the count: a photo is due, none can be taken
        assertEquals(0, clock.posToRelease)
        // With no camera found, cameraReady stays false, and the due photo neither crashes nor
        // finishes the activity.
        assertFalse(clock.cameraReady)
        assertFalse(activity.isFinishing)
    }

    /** A front camera as a phone has one: private (0x22), JPEG (0x21) and YUV (0x23) streams at 640x480 and 320x240. */
    private fun frontCamera() {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        val formats = listOf(0x22, 0x21, 0x23)
        val sizes = listOf(640 to 480, 320 to 240)
        // Every format is offered at both sizes, which makes six stream configurations. Each has a
        // minimum frame duration of 33,333,333 ns, about 30 fps, and JPEG at 640x480 has a stall
        // duration of 0.
        Shadow.extract<ShadowCameraCharacteristics>(characteristics).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 270)
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMap(
                formats.flatMap { f -> sizes.map { StreamConfiguration(f, it.first, it.second, false) } }.toTypedArray(),
                formats.flatMap { f -> sizes.map { StreamConfigurationDuration(f, it.first, it.second, 33_333_333L) } }.toTypedArray(),
                arrayOf(StreamConfigurationDuration(0x21, 640, 480, 0L)),
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, true
            ))
        }
        // CameraX finds the cameras through CameraManager, so this one appears under the id "1".
        shadowOf(ctx.getSystemService(CameraManager::class.java)).addCamera("1", characteristics)
    }

    @Test
    fun withAFrontCameraThePreviewLeavesTheFaceInSightAndTheHandsOpenTheVault() {
        frontCamera()
        val (activity, clock) = clock()
        // Waits until the camera is bound.
        settle { clock.cameraReady } // bound for the intruder photo
        assertTrue(clock.cameraReady)
        val hand = clock.minuteHand
        // The circle that the minute hand's pivot-to-top length sweeps around its pivot. It is
        // compared with the preview's rectangle, both in their parents' coordinates.
        val (x, y, r) = Triple((hand.left + hand.pivotX).toInt(), (hand.top + hand.pivotY).toInt(), hand.pivotY.toInt())
        val preview = clock.previewView!!
        assertFalse(Rect.intersects(Rect(x - r, y - r, x + r, y + r), Rect(preview.left, preview.top, preview.right, preview.bottom)))
        // With the camera bound, the right time still opens the vault.
        enter(clock, 270.0, 90.0) // 09:15
        assertEquals(ClockHomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** The capture saves photo_<time>.jpg in the vault folder and hands the saved file on. */
    private fun capturedPhoto(name: String): File {
        val (activity, clock) = clock()
        // The photo goes under FileUtils.getRootPath(). mkdirs makes that folder, since a fresh
        // test has none.
        val photo = File(FileUtils.getRootPath(), name)
        photo.parentFile!!.mkdirs()
        // An 8x8 bitmap compressed to JPEG at quality 90 gives a real, decodable image file.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Calls the capture callback directly with the file's Uri, which is where CameraX would
        // call it after saving.
        ImageCaptureCallback(clock, activity).onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(photo)))
        return photo
    }

    @Test
    fun aSavedPhotoShowsInTheAlertAndTheListAndDeletingItClearsItsTile() {
        val photo = capturedPhoto("photo_1.jpg")
        // The callback records that an intruder was found.
        assertTrue(getBooleanPref("IS_INTRUDER_FOUND", false))

        val home = Robolectric.buildActivity(ClockHomeActivity::class.java).setup().get()
        // Waits for the home screen's database, which is opened off the main thread.
        settle { home.vaultDatabase != null }
        app.dialog.DialogHelper.currentDialog = null
        // showNextScreen shows the intruder alert, and its image view shows that the photo is in
        // it.
        home.showNextScreen()
        assertNotNull(ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.ivImage))

        val intruders = Robolectric.buildActivity(IntruderActivity::class.java).setup().get()
        val grid = intruders.findViewById<RecyclerView>(R.id.rvIntruder)
        // Measuring and laying out at 1080x2000 creates the view holders that
        // findViewHolderForAdapterPosition returns.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 2000)
        assertEquals(1, grid.adapter!!.itemCount)
        // A long click starts selection. The delete button and the dialog's positive button then
        // remove the photo.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        intruders.findViewById<View>(R.id.ivBtn2).performClick()
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.btnPositive).performClick()
        settle { intruders.mediaList.isEmpty() }
        assertEquals(0, grid.adapter!!.itemCount)
        // Deleting the last item also ends selection mode.
        assertFalse(intruders.mediaAdapter!!.selectionMode)
        assertFalse(photo.exists())
    }

    @Test
    fun deletingAPhotoInTheViewerRemovesItsFile() {
        val photo = capturedPhoto("photo_2.jpg")
        // As in the test above, the home screen is built and its database awaited before the list
        // is opened.
        val home = Robolectric.buildActivity(ClockHomeActivity::class.java).setup().get()
        settle { home.vaultDatabase != null }

        val intruders = Robolectric.buildActivity(IntruderActivity::class.java).setup().get()
        val grid = intruders.findViewById<RecyclerView>(R.id.rvIntruder)
        grid.measure(0, 0); grid.layout(0, 0, 1080, 2000)
        // A click on the tile starts ShowImageActivity for a result. The wait covers the start
        // being posted.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle { shadowOf(intruders).peekNextStartedActivityForResult() != null }
        // The viewer is built from the same intent the list started.
        val viewer = Robolectric.buildActivity(ShowImageActivity::class.java, shadowOf(intruders).nextStartedActivityForResult.intent).setup().get()
        viewer.findViewById<View>(R.id.ivBtn1).performClick() // the delete icon
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.btnPositive).performClick()
        // The file is deleted off the main thread, so the test waits until it is gone.
        settle { !photo.exists() }
        assertFalse(photo.exists())
    }
}
