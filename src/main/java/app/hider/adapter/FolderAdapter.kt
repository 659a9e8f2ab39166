/*
 * Shows folders as rows, each with a title and a radio button that mirrors the model's isSelected
 * flag. onCreateViewHolder inflates item_folder_dialog, checks its required children and stores
 * them in an o_2 instance on a PushItemHolder. onBindViewHolder reads that instance back, fills
 * the row from folderList and sets a DispatchClickListener of kind 1 on the row. That listener is
 * handed the adapter and the holder rather than a fixed index, so the position can be read when
 * the tap happens.
 */
package app.hider.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.callback.ButtonCallback
import com.callanix.lock.app.hider.model.ModelMedia
import views.ViewFinder
import app.ui.action.DispatchClickListener
import com.google.firebase.messaging.o_2
import java.util.ArrayList

class FolderAdapter(
    val folderList: ArrayList<ModelMedia>,
    val listener: ButtonCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return folderList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val targetHolder: PushItemHolder = holder as PushItemHolder
        val builder = (targetHolder.binding as o_2)
        val tag = builder.g as AppCompatTextView
        tag.text = folderList[holder.absoluteAdapterPosition].childFolderShowName

        // The check is set on every bind, so a recycled holder never keeps the previous row's
        // radio state.
        val selected = folderList[targetHolder.absoluteAdapterPosition].isSelected
        (builder.f_4 as AppCompatRadioButton).isChecked = selected
        (builder.d as ConstraintLayout).setOnClickListener(DispatchClickListener(1, this, targetHolder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_folder_dialog, parent, false)
        val root = view as ConstraintLayout
        // Tracks the id of the first required child that is missing
        var missingId = R.id.ivImage
        // Children are checked in turn, and each lookup moves missingId forward before the next
        // one runs.
        val icon = ViewFinder.findChildViewById<AppCompatImageView>(missingId, view)
        if (icon != null) {
            missingId = R.id.rbFolder
            val btn = ViewFinder.findChildViewById<AppCompatRadioButton>(missingId, view)
            if (btn != null) {
                missingId = R.id.tvTitle
                val title = ViewFinder.findChildViewById<AppCompatTextView>(missingId, view)
                if (title != null) {
                    val holder = PushItemHolder(root)
                    // The image view is found but not handed to o_2; only the root (twice), the
                    // radio button, the title and 13 are passed.
                    holder.binding = o_2(root, root, btn, title, 13)
                    return holder
                }
            }
        }
        // Reached only after a failed lookup; for example, if the radio button is absent, the
        // message names the rbFolder resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
