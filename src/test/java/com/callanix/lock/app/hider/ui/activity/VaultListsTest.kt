/*
 * Checks that contacts and passwords added or edited through their forms show up in their lists.
 * Every form is started for a result, and each test hands that result back to the list by hand
 * with `receiveResult`, as the list's refresh depends on it. Navigation goes through `follow`,
 * which checks the target activity's class before building it. Lists are counted only after a
 * forced layout in `rows`.
 */
package com.callanix.lock.app.hider.ui.activity

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.binding.OnboardingBinding
import app.hider.VaultDatabase
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.util.Constant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

// Hidden contacts and passwords, reached from the vault home.
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class VaultListsTest {

    /**
     * Unlike the folder tests, this idles the looper once and does not wait for the recycle bin or
     * the database to be ready.
     */
    private fun home(): ClockHomeActivity {
        val context = RuntimeEnvironment.getApplication()
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(context.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context.applicationInfo.uid, context.packageName, AppOpsManager.MODE_ALLOWED
        )
        Constant.isFirstLaunch = false
        app.dialog.DialogHelper.currentDialog = null
        val home = Robolectric.buildActivity(ClockHomeActivity::class.java,
            Intent(context, ClockHomeActivity::class.java)).setup().get()
        ShadowLooper.idleMainLooper()
        return home
    }

    /**
     * Takes the next queued start, or the next start for a result, and fails if it targets another
     * class. Each start can be followed only once.
     */
    private fun <T : Activity> follow(from: Activity, cls: Class<T>, forResult: Boolean = false): T {
        val intent = if (forResult) shadowOf(from).nextStartedActivityForResult.intent else shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Returns 0 when there is no adapter. The layout is what lets callers then find view holders.
     */
    private fun rows(list: RecyclerView): Int {
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        return list.adapter?.itemCount ?: 0
    }

    @Test
    fun addTwoContactsSavingOnTheFirstTap() {
        val home = home()
        (home.binding as OnboardingBinding).indicatorBackground.performClick()
        ShadowLooper.idleMainLooper()
        val list = follow(home, NoteContactActivity::class.java)
        for ((name, number) in listOf("Ann" to "9876543210", "Bob" to "9123456780")) {
            list.findViewById<View>(R.id.fabAdd).performClick()
            ShadowLooper.idleMainLooper()
            // The add button starts the form for a result, so the form's intent is taken from the
            // for-result queue.
            val started = shadowOf(list).nextStartedActivityForResult.intent
            val form = Robolectric.buildActivity(AddNoteContactActivity::class.java, started).setup().get()
            form.findViewById<EditText>(R.id.etName).setText(name)
            form.findViewById<EditText>(R.id.etNumber).setText(number)
            form.findViewById<View>(R.id.btnSave).performClick()
            ShadowLooper.idleMainLooper()
            // Saving on the first tap both finishes the form and sets RESULT_OK.
            assertEquals(true, form.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
            // Hands the form's result back to the list, which updates its rows from it.
            shadowOf(list).receiveResult(started, Activity.RESULT_OK, null)
        }
        assertEquals(2, rows(list.findViewById(R.id.rvNoteContact)))
        // Contacts are stored as type 3 items. Sorting makes the check independent of the stored
        // order.
        assertEquals(listOf("Ann", "Bob"), VaultDatabase(list).getItemsByType(3).map { (it as ModelClass.ModelContact).name.toString() }.sorted())
    }

    /**
     * Fills the email form inside the `idEmailPass` block and saves it. It polls up to 60 rounds
     * of 50 ms for the form to finish, and returns the form even if it never does, so the caller's
     * result-code check reports the failure.
     */
    private fun saveEmailForm(started: Intent, name: String): AddPasswordActivity {
        val form = Robolectric.buildActivity(AddPasswordActivity::class.java, started).setup().get()
        val fields = form.findViewById<View>(R.id.idEmailPass)
        fields.findViewById<EditText>(R.id.etName).setText(name)
        fields.findViewById<EditText>(R.id.etEmail).setText("ann@example.com")
        fields.findViewById<EditText>(R.id.etPass).setText("secret")
        fields.findViewById<View>(R.id.btnSave).performClick()
        repeat(60) { ShadowLooper.idleMainLooper(); if (form.isFinishing) return form; Thread.sleep(50) }
        return form
    }

    @Test
    fun editedPasswordShowsInTheList() {
        val home = home()
        val grid = home.findViewById<RecyclerView>(R.id.rvHome)
        // Called only for its layout, so that tile 7's view holder can be found.
        rows(grid)
        grid.findViewHolderForAdapterPosition(7)!!.itemView.performClick()
        val categories = follow(home, PasswordActivity::class.java)
        val rvCategories = categories.findViewById<RecyclerView>(R.id.rvPass)
        rows(rvCategories)
        rvCategories.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        // The category screen starts the password list for a result, so `forResult` must be true.
        val list = follow(categories, ShowPasswordActivity::class.java, forResult = true)

        list.findViewById<View>(R.id.fbAdd).performClick()
        val add = shadowOf(list).nextStartedActivityForResult.intent
        assertEquals(Activity.RESULT_OK, shadowOf(saveEmailForm(add, "Mail")).resultCode)
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, null)

        val rvPass = list.findViewById<RecyclerView>(R.id.rvPass)
        rows(rvPass)
        rvPass.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivMore).performClick()
        // The row's more button opens a popup whose content is a ListView of its actions.
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as android.widget.ListView
        menu.performItemClick(null, 0, 0) // Edit
        val edit = shadowOf(list).nextStartedActivityForResult.intent
        // An edit start carries IS_EDIT set to true. An add start does not set it.
        assertEquals(true, edit.getBooleanExtra("IS_EDIT", false))
        assertEquals(Activity.RESULT_OK, shadowOf(saveEmailForm(edit, "Work mail")).resultCode)
        shadowOf(list).receiveResult(edit, Activity.RESULT_OK, null)

        rows(rvPass)
        // Still one row after the edit, so saving the edit replaced the entry rather than adding
        // another.
        assertEquals(1, rvPass.adapter!!.itemCount)
        val title = rvPass.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.TextView>(R.id.tvTitle)
        assertEquals("Work mail", title.text.toString())
    }
}
