/*
 * Styles the rows of a spinner built on Android's simple spinner item layout for three host
 * screens, picked by the type given at construction: 0 for AddPasswordActivity, 1 for
 * BrowseMediaActivity and any other value for RecoveryActivity. Both the closed view and the
 * drop-down rows start as ArrayAdapter's own views and then get a text size from a shared
 * dimension, the poppins_medium font and the white_color colour. Each style step sits in its own
 * try block, so a failing step is logged through ResultUtils and the remaining steps still run.
 * Drop-down rows for type 0 and for other types skip the font step.
 */
package app.hider.callback

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.base2.BaseActivity
import androidx.core.content.ContextCompat as AppContextHolder
import app.dialog.ResultUtils
import androidx.core.content.res.ResourcesCompat as TypedValueCache
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.AddPasswordActivity
import com.callanix.lock.app.hider.ui.activity.BrowseMediaActivity
import com.callanix.lock.app.hider.ui.activity.RecoveryActivity

/**
 * Spinner/dropdown adapter that styles its item text size, font and colour.
 */
class StyledSpinnerAdapter(
    private val activity: BaseActivity<*>,
    items: MutableList<Any>,
    private val type: Int
) : ArrayAdapter<Any>(activity, android.R.layout.simple_spinner_item, items) {

    /**
     * Returns ArrayAdapter's drop-down row restyled in place. Type 1 rows get size, font and
     * colour, while type 0 and other types get only size and colour.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        when (type) {
            0 -> {
                val item = super.getDropDownView(position, convertView, parent)
                // A row that is not a TextView gets no styling, and at the end it is replaced by
                // the view from a second super call.
                val obj: TextView? = if (item is TextView) item else null

                if (obj != null) {
                    try {
                        // Unit 0 is TypedValue's pixel unit, which matches getDimension because
                        // that call returns the dimension already converted to pixels. If the host
                        // is not an AddPasswordActivity, the cast throws, the error is logged and
                        // the row keeps its default size.
                        obj.setTextSize(
                            0,
                            (activity as AddPasswordActivity).resources.getDimension(R.dimen.spinner_text_size)
                        )
                    } catch (e: Throwable) {
                        ResultUtils.logError(e)
                    }
                }
                if (obj != null) {
                    try {
                        // The colour step runs on its own, so a failed cast in the size step does
                        // not stop it.
                        obj.setTextColor(AppContextHolder.getColor(activity, R.color.white_color))
                    } catch (e: Throwable) {
                        ResultUtils.logError(e)
                    }
                }
                // For a non-TextView row, super is called again and that view is returned, so
                // convertView can be inflated or bound a second time.
                if (obj == null) {
                    return super.getDropDownView(position, convertView, parent)
                }
                return obj
            }
            1 -> {
                val item = super.getDropDownView(position, convertView, parent)
                val obj: TextView? = if (item is TextView) item else null

                if (obj != null) {
                    try {
                        // Type 1 expects a BrowseMediaActivity host. With any other host the cast
                        // fails and only this size step is skipped.
                        obj.setTextSize(
                            0,
                            (activity as BrowseMediaActivity).resources.getDimension(R.dimen.spinner_text_size)
                        )
                    } catch (e: Throwable) {
                        ResultUtils.logError(e)
                    }
                }
                if (obj != null) {
                    try {
                        // The font is loaded through the adapter's own context, which is the
                        // activity passed to ArrayAdapter, and a missing font resource is caught
                        // and logged.
                        obj.setTypeface(TypedValueCache.getFont(context, R.font.poppins_medium))
                    } catch (e: Throwable) {
                        ResultUtils.logError(e)
                    }
                }
                if (obj != null) {
                    try {
                        obj.setTextColor(AppContextHolder.getColor(activity, R.color.white_color))
                    } catch (e: Throwable) {
                        ResultUtils.logError(e)
                    }
                }
                if (obj == null) {
                    return super.getDropDownView(position, convertView, parent)
                }
                return obj
            }
            else -> {
                val item = super.getDropDownView(position, convertView, parent)
                val obj: TextView? = if (item is TextView) item else null

                if (obj != null) {
                    try {
                        // Every type other than 0 and 1 is treated as a RecoveryActivity host
                        // here.
                        obj.setTextSize(
                            0,
                            (activity as RecoveryActivity).resources.getDimension(R.dimen.spinner_text_size)
                        )
                    } catch (e: Throwable) {
                        ResultUtils.logError(e)
                    }
                }
                if (obj != null) {
                    try {
                        obj.setTextColor(AppContextHolder.getColor(activity, R.color.white_color))
                    } catch (e: Throwable) {
                        ResultUtils.logError(e)
                    }
                }
                if (obj == null) {
                    return super.getDropDownView(position, convertView, parent)
                }
                return obj
            }
        }
    }

    /**
     * Styles the closed spinner view for all three types with size, font and colour, again reusing
     * the view ArrayAdapter returns.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        when (type) {
            0 -> {
                val item = super.getView(position, convertView, parent)
                val obj: TextView? = if (item is TextView) item else null

                if (obj != null) {
                    try {
                        // As in the drop-down, a host of the wrong class makes this cast throw.
                        // The view then keeps the layout's default size while font and colour
                        // still apply.
                        obj.setTextSize(
                            0,
                            (activity as AddPasswordActivity).resources.getDimension(R.dimen.spinner_text_size)
                        )
                    } catch (e: Throwable) {
                        ResultUtils.logError(e)
                    }
                }
                if (obj != null) {
                    try {
                        // The font is applied here even for type 0, whose drop-down rows do not
                        // get it.
                        obj.setTypeface(TypedValueCache.getFont(context, R.font.poppins_medium))
                    } catch (e: Throwable) {
                        ResultUtils.logError(e)
                    }
                }
                if (obj != null) {
                    try {
                        obj.setTextColor(AppContextHolder.getColor(activity, R.color.white_color))
                    } catch (e: Throwable) {
                        ResultUtils.logError(e)
                    }
                }
                if (obj == null) {
                    return super.getView(position, convertView, parent)
                }
                return obj
            }
            1 -> {
                val item = super.getView(position, convertView, parent)
                val obj: TextView? = if (item is TextView) item else null

                if (obj != null) {
                    try {
                        obj.setTextSize(
                            0,
                            (activity as BrowseMediaActivity).resources.getDimension(R.dimen.spinner_text_size)
                        )
                    } catch (e: Throwable) {
                        ResultUtils.logError(e)
                    }
                }
                if (obj != null) {
                    try {
                        obj.setTypeface(TypedValueCache.getFont(context, R.font.poppins_medium))
                    } catch (e: Throwable) {
                        ResultUtils.logError(e)
                    }
                }
                if (obj != null) {
                    try {
                        obj.setTextColor(AppContextHolder.getColor(activity, R.color.white_color))
                    } catch (e: Throwable) {
                        ResultUtils.logError(e)
                    }
                }
                if (obj == null) {
                    return super.getView(position, convertView, parent)
                }
                return obj
            }
            else -> {
                val item = super.getView(position, convertView, parent)
                val obj: TextView? = if (item is TextView) item else null

                if (obj != null) {
                    try {
                        // For example, a type of 2 or -1 ends up here and needs a RecoveryActivity
                        // host for the size step to work.
                        obj.setTextSize(
                            0,
                            (activity as RecoveryActivity).resources.getDimension(R.dimen.spinner_text_size)
                        )
                    } catch (e: Throwable) {
                        ResultUtils.logError(e)
                    }
                }
                if (obj != null) {
                    try {
                        obj.setTypeface(TypedValueCache.getFont(context, R.font.poppins_medium))
                    } catch (e: Throwable) {
                        ResultUtils.logError(e)
                    }
                }
                if (obj != null) {
                    try {
                        obj.setTextColor(AppContextHolder.getColor(activity, R.color.white_color))
                    } catch (e: Throwable) {
                        ResultUtils.logError(e)
                    }
                }
                if (obj == null) {
                    // Returning obj is the usual case, because simple_spinner_item inflates a
                    // TextView.
                    return super.getView(position, convertView, parent)
                }
                return obj
            }
        }
    }
}
