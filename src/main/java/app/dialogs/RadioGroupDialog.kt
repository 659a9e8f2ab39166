/*
 * Builds and shows a single-choice dialog while it is being constructed. It inflates a scroll view
 * holding a RadioGroup, adds one radio button per ListItem, and checks the button whose item id
 * equals checkedId. Each button reports its clicks to ClickActionListener along with its index.
 * The dialog is built by one of two builders with different title, button-color and background
 * handling. Once built, it is stored in dialog. If an item started checked, a layout listener
 * scrolls to it after the first layout.
 */
package app.dialogs

import android.app.Activity
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import binding.TitleBinding
import app.callback.ButtonCallback
import app.callback.ClickAction
import app.helpers.AndroidUtils
import app.hider.callback.ClickActionListener as ItemClickListener
import app.layouts.ModelLoaderFactory
import app.listeners.LayoutListener
import app.models.ListItem
import app.tasks.SelectionScroller
import com.google.android.material.dialog.MaterialAlertDialogBuilder as RoundedAlertDialogBuilder
import views.ViewFinder
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.launcher_2.commons.views.MyTextView
import java.util.ArrayList

/**
 * Shows a radio group dialog.
 * @param activity      The activity on which to display the dialog.
 * @param items         The items shown as radio buttons.
 * @param checkedId     The id of the item whose radio button starts checked.
 */
class RadioGroupDialog(
    val activity: Activity,
    val items: ArrayList<ListItem>,
    val checkedId: Int,
    val onSelect: ButtonCallback,
) {
    /**
     * Zero means no title; any other value is read as a string resource id for the title.
     */
    private val titleResId = 0
    val onCancel: ClickAction? = null
    /**
     * Stays -1 when no item id matches checkedId. In that case no scroll-to-selection is set up.
     */
    var selectedIndex = -1
    var dialog: AlertDialog? = null
    val done: Boolean

    init {
        val bindingInflate = activity.layoutInflater.inflate(R.layout.dialog_radio_group, null, false)
        val radioGroupId = R.id.dialog_radio_group
        // A missing radio group throws at once, and the message names the resource it could not
        // find.
        val radioGroup =
            (ViewFinder.findChildViewById(radioGroupId, bindingInflate) as RadioGroup?) ?: run {
                val idName = bindingInflate.resources.getResourceName(radioGroupId)
                throw NullPointerException("Missing required view with ID: ".plus(idName))
            }
        val rootScrollView = bindingInflate as ScrollView
        val binding = ModelLoaderFactory(29, rootScrollView, radioGroup, rootScrollView)
        // Each button's view id is its list index, not the item's id, so ids in the group are
        // positions 0 to n-1.
        for (index in items.indices) {
            (activity.layoutInflater.inflate(R.layout.radio_button, null) as RadioButton).also {
                it.text = items[index].title
                it.isChecked = items[index].id == checkedId
                it.id = index
                it.setOnClickListener(ItemClickListener(this, index, 8))
                // When several items share checkedId, the loop overwrites selectedIndex, so the
                // last match wins.
                if (items[index].id == checkedId) {
                    selectedIndex = index
                }
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                radioGroup.addView(it, RadioGroup.LayoutParams(-1, -2))
            }
        }
        val dialogBuilder =
            (
                if (c_2.x(activity).v()) {
                    RoundedAlertDialogBuilder(activity)
                } else {
                    AlertDialog.Builder(activity)
                }
            ).setOnCancelListener(CancelListener(this))
        val context = activity
        val view = binding.root as ScrollView
        val titleId: Int? = titleResId.takeIf { it != 0 }
        // If the activity is destroyed or finishing, no dialog is built and dialog stays null. The
        // scroll setup below still runs.
        if (!context.isDestroyed && !context.isFinishing) {
            val textColor = d_2.F(context)
            d_2.D(context)
            val c = d_2.E(context)
            d_2.u0(context, view)
            // Here the Material builder's dialog gets the optional title, is cancelable, and tints
            // the positive, negative and neutral buttons (-1, -2, -3) with c when they exist.
            if (dialogBuilder is RoundedAlertDialogBuilder) {
                dialogBuilder.create().let {
                    if (titleId != null) {
                        it.setTitle(titleId)
                    }
                    it.setView(view)
                    it.setCancelable(true)
                    if (!context.isFinishing) {
                        it.show()
                    }
                    (it.getButton(-1))?.setTextColor(c)
                    (it.getButton(-2))?.setTextColor(c)
                    (it.getButton(-3))?.setTextColor(c)
                    dialog = it
                }
            } else {
                // For the other builder, the title is a separately inflated MyTextView colored
                // with textColor and set as a custom title.
                val titleBinding =
                    if (titleId == null) {
                        null
                    } else {
                        context.layoutInflater.inflate(R.layout.dialog_title_launcher, null, false).let {
                            val titleView = (it ?: throw NullPointerException("rootView")) as MyTextView
                            TitleBinding(
                                titleView,
                                titleView,
                            ).also {
                                titleView.setText(titleId)
                                titleView.setTextColor(textColor)
                            }
                        }
                    }
                // Buttons use c unless it equals c_2.x(context).m(), in which case they fall back
                // to textColor.
                val textColor1 = if (c != c_2.x(context).m()) c else textColor
                dialogBuilder.create().let {
                    it.setView(view)
                    // Feature 1 is FEATURE_NO_TITLE, which hides the default title bar so only the
                    // custom title view shows.
                    it.requestWindowFeature(1)
                    it.setCustomTitle(titleBinding?.root as MyTextView?)
                    it.setCanceledOnTouchOutside(true)
                    if (AndroidUtils.isActivityAlive(context)) {
                        it.show()
                    }
                    it.getButton(-1).setTextColor(textColor1)
                    it.getButton(-2).setTextColor(textColor1)
                    it.getButton(-3).setTextColor(textColor1)
                    // The background is chosen in order: black when d_2.L is true, then the
                    // rounded background when c_2.x(context).v() is true, otherwise dialog_bg
                    // tinted after mutate() so the shared drawable is not changed.
                    val backgroundItem =
                        if (d_2.L(context)) {
                            ResourcesCompat.getDrawable(context.resources, R.drawable.black_dialog_background, context.theme)
                        } else if (c_2.x(context).v()) {
                            ResourcesCompat.getDrawable(context.resources, R.drawable.dialog_you_background, context.theme)
                        } else {
                            ResourcesCompat.getDrawable(context.resources, R.drawable.dialog_bg, context.theme)?.mutate()?.apply { setTint(c_2.x(context).m()) }
                        }
                    it.window?.setBackgroundDrawable(backgroundItem)
                    dialog = it
                }
            }
        }
        // Scrolling needs measured views, so SelectionScroller is run through a global layout
        // listener rather than right away.
        if (selectedIndex != -1) {
            val scrollView = binding.scrollView as ScrollView
            val scrollAction = SelectionScroller(3, scrollView, binding, this)
            // Runs the action once the scroll view has been laid out.
            val viewTreeObserver = scrollView.viewTreeObserver
            if (viewTreeObserver != null) {
                viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(scrollView, 3, scrollAction))
            }
        }
        // Set last, so it is true only once the whole build sequence has finished without
        // throwing.
        done = true
    }
}
