/*
 * Shows a fixed list of password categories taken from Constant.categoryItems, each a Triple of a
 * title string id, a subtitle string id and an icon source loaded through Glide. For each row it
 * asks VaultDatabase for the entries stored under that row's category key, passing showAll, and
 * appends their count to the title when there are any. onCreateViewHolder checks item_password's
 * children and wraps them in a TaggedHolder on a SettingItemHolder. A ClickActionListener of kind
 * 3 on the row container receives the adapter and the bound position.
 */
package app.hider.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity as I_2
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.TaggedHolder
import com.callanix.lock.app.hider.R
import app.hider.VaultDatabase
import app.hider.callback.ClickActionListener
import com.callanix.lock.app.hider.callback.ButtonCallback
import kotlin.Triple as TripleHolder
import com.callanix.lock.app.hider.util.Constant
import views.ViewFinder
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers

class PasswordCategoryAdapter(
    val fragment: I_2,
    val dbHelper: VaultDatabase,
    val showAll: Boolean,
    val listener: ButtonCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val settingHolder: SettingItemHolder = holder as SettingItemHolder
        val builder = (settingHolder.binding as TaggedHolder)
        val icon = builder.tertiary as AppCompatImageView
        // The third element goes straight to Glide's load, which accepts a general model object.
        val iconData = (categories[position] as TripleHolder<*, *, *>).third
        Glide.with(icon.context).load(iconData).into(icon)

        val title = ((categories[position] as TripleHolder<*, *, *>).first as Number).toInt()
        val titleText = builder.quinary as TextView
        // setText with an Int treats the value as a string resource id.
        titleText.setText(title)

        val subtitle = ((categories[position] as TripleHolder<*, *, *>).second as Number).toInt()
        val subtitleText = builder.quaternary as AppCompatTextView
        subtitleText.setText(subtitle)

        // Category key under which the entries of this row are stored
        val categoryKey = when (position) {
            0 -> "CREDIT_DEBIT_CARD"
            1 -> "BANK_DETAIL"
            2 -> "SOCIAL_MEDIA"
            3 -> "EMAIL_ID_PASSWORD"
            4 -> "OTHER"
            else -> ""
        }

        // The database is queried on every bind, on the thread doing the binding.
        val items = dbHelper.getItemsByCategory(categoryKey, showAll)
        // With no entries the plain title set above stays; for example, 3 entries under
        // BANK_DETAIL give the title string followed by " (3)".
        if (items.size != 0) {
            val titleResId = ((categories[position] as TripleHolder<*, *, *>).first as Number).toInt()
            titleText.text = "${fragment.getString(titleResId)} (${items.size})"
        }

        val container = builder.secondary as ConstraintLayout
        // The position is fixed at bind, so the row must be rebound if categories ever reorder.
        container.setOnClickListener(ClickActionListener(this, position, 3))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_password, parent, false)
        val root = view as ConstraintLayout
        // Tracks the id of the first required child that is missing
        var missingId = R.id.ivImage
        // Children are checked in the order ivImage, ivNext, tvSubTitle, tvTitle; ivNext must
        // exist but is not kept in the holder.
        val icon = ViewFinder.findChildViewById(missingId, view) as AppCompatImageView?
        if (icon != null) {
            missingId = R.id.ivNext
            val next = ViewFinder.findChildViewById(missingId, view) as AppCompatImageView?
            if (next != null) {
                missingId = R.id.tvSubTitle
                val subtitle = ViewFinder.findChildViewById(missingId, view) as AppCompatTextView?
                if (subtitle != null) {
                    missingId = R.id.tvTitle
                    val title = ViewFinder.findChildViewById(missingId, view) as AppCompatTextView?
                    if (title != null) {
                        val holder = SettingItemHolder(root)
                        // onBindViewHolder reads tertiary as the icon, quaternary as the subtitle,
                        // quinary as the title and secondary as the clickable container.
                        holder.binding = TaggedHolder(root, root, icon, subtitle, title, 18)
                        return holder
                    }
                }
            }
        }
        // Reached only after a failed lookup, with missingId naming the first absent child.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        /**
         * Its size sets getItemCount, and bind maps positions 0 to 4 to category keys, for example
         * position 2 to SOCIAL_MEDIA.
         */
        val categories = Constant.categoryItems
        val secondaryItems = Constant.categoryKeys
    }
}
