/*
 * RecyclerView adapter that shows each contact in items using the item_all_contact layout and
 * reports a tap through listener with that row's position. Both items and listener are lateinit
 * and must be set before the adapter is used, because getItemCount reads items. The row views are
 * looked up once in onCreateViewHolder and kept on the holder, so binding only sets text and the
 * click handler.
 */
package app.hider.callback

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.contact.ContactSelectListener
import app.ui.holder.MultiTypeHolder as ItemViewBinding
import views.ViewFinder
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelClass
import com.google.android.material.imageview.ShapeableImageView

import java.util.ArrayList

class ContactAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var items: ArrayList<ModelClass.ModelAllContact>
    lateinit var listener: ContactSelectListener
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder always comes from onCreateViewHolder below, so this cast and the casts of the
        // binding's slots match the views stored there.
        val item2 = (holder as AppItemViewHolder).item
        (item2.tertiary as AppCompatTextView).text = items[position].name
        (item2.quaternary as AppCompatTextView).text = items[position].number
        (item2.secondary as AppCompatTextView).text = items[position].name
        (item2.primary as ConstraintLayout).setOnClickListener {
            // The position captured here is the one from this bind, not one looked up when the
            // click happens.
            listener.contactSelect(position)
        }
    }
	
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_all_contact, parent, false)
        // Holds the id of the view being looked up, so a failure names the missing one
        var id = R.id.ivImage
        // Each view is looked up in turn and the chain stops at the first null; ivImage is only
        // checked to exist and is not stored in the binding.
        if ((ViewFinder.findChildViewById(id, inflate) as ShapeableImageView?) != null) {
            id = R.id.tvChar
            val inflate1 = ViewFinder.findChildViewById(id, inflate) as AppCompatTextView?
            if (inflate1 != null) {
                id = R.id.tvName
                val inflate2 = ViewFinder.findChildViewById(id, inflate) as AppCompatTextView?
                if (inflate2 != null) {
                    id = R.id.tvNumber
                    val inflate3 = ViewFinder.findChildViewById(id, inflate) as AppCompatTextView?
                    if (inflate3 != null) {
                        val binding = ItemViewBinding(
                            inflate as ConstraintLayout,
                            inflate1,
                            inflate2,
                            inflate3,
                            12
                        )
                        val itemViewHolder = AppItemViewHolder(inflate)
                        itemViewHolder.item = binding
                        return itemViewHolder
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and id still holds that view's id, so
        // if ivImage and tvChar were found but tvName was not, the message names tvName.
        throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(id)))
    }
}
