/*
 * Shows a RecyclerView list in one of two layouts fixed by the constructor's viewType: 0 shows
 * full images in a PhotoView, any other value shows app rows with a name, icon and check icon.
 * items must be assigned before the list is laid out, and its entries must be ModelMedia in image
 * mode and ModelAppDetails otherwise, since binding casts each one. Glide loads the file path or
 * drawable into each holder, and a click listener built from the adapter and the holder handles
 * taps.
 */
package app.hider.callback

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.helpers.AndroidUtils
import app.hider.adapter.ConstraintCardHolder
import app.ui.action.MultiClickListener as ImageClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import views.ViewFinder
import app.views.ImageItemBinding
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelAppDetails
import com.callanix.lock.app.hider.model.ModelMedia
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.imageview.ShapeableImageView
import java.util.ArrayList

class MediaAppAdapter(val viewType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds ModelMedia or ModelAppDetails depending on viewType; reading it before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var items: ArrayList<out Any>

    var onSelect: ((Boolean) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Switches on the adapter's viewType, not the parameter, so every holder in one adapter
        // uses the same layout.
        return when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image_show, parent, false)
                    ?: throw NullPointerException("rootView")
                val photoView = view as PhotoView
                // The inflated root is itself the PhotoView, so the same view fills both binding
                // slots.
                val binding = ImageItemBinding(29, photoView, photoView)
                val mediaHolder = MediaItemViewHolder(photoView)
                mediaHolder.item = binding
                mediaHolder
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_all_apps, parent, false)
                // id always holds the last ID looked up, so when a lookup returns null the
                // exception below names that view.
                var id = R.id.idView
                val rowView = ViewFinder.find(id, view)
                if (rowView != null) {
                    id = R.id.idViewLine
                    val lineView = ViewFinder.find(id, view)
                    if (lineView != null) {
                        id = R.id.ivCheck
                        val checkView = ViewFinder.find(id, view) as AppCompatImageView?
                        if (checkView != null) {
                            id = R.id.ivImage
                            val imageView = ViewFinder.find(id, view) as ShapeableImageView?
                            if (imageView != null) {
                                id = R.id.tvAppName
                                val nameView = ViewFinder.find(id, view) as AppCompatTextView?
                                if (nameView != null) {
                                    val root = view as ConstraintLayout
                                    val binding = androidx.appcompat.widget.v_2(
                                        root, rowView, lineView, checkView, imageView, nameView, 3
                                    )
                                    return ConstraintCardHolder(binding)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val mediaHolder = holder as MediaItemViewHolder
                val binding = mediaHolder.item
                val photoView = binding.image as PhotoView
                val items = this.items
                // Builds the file path from the stored folder and name, e.g. newPath /x/y and
                // newFileName a.jpg give /x/y/a.jpg.
                val path = (items[position] as ModelMedia).newPath + "/" +
                    (items[position] as ModelMedia).newFileName
                // Black shows while loading and ic_error if loading fails; the cross-fade animates
                // the swap.
                Glide.with(photoView).load(path)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.color.black_color)
                    .error(R.drawable.ic_error)
                    .into(photoView)
                (binding.container as PhotoView).setOnClickListener(ImageClickListener(21, this, mediaHolder))
            }

            else -> {
                val cardHolder = holder as ConstraintCardHolder

                // Positions past the end of items leave the holder unchanged.
                if (position < items.size) {
                    val lastIndex = items.size - 1
                    val binding = cardHolder.binding
                    // View f is hidden only on the last row, e.g. with 5 items only position 4
                    // hides it.
                    if (position == lastIndex) {
                        AndroidUtils.hide(binding.f as View)
                    } else {
                        AndroidUtils.show(binding.f as View)
                    }

                    val appDetail = items[position] as ModelAppDetails

                    (binding.i as AppCompatTextView).text = appDetail.appName

                    val imageView = binding.h as ShapeableImageView
                    val drawable: Drawable? = (items[position] as ModelAppDetails).drawable
                    // disallowHardwareConfig keeps Glide from decoding into hardware bitmaps for
                    // this view.
                    Glide.with(imageView).load(drawable)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .centerCrop()
                        .disallowHardwareConfig()
                        .placeholder(R.color.black_color)
                        .error(R.drawable.ic_error)
                        .into(imageView)

                    // A checked app shows ic_hide_new tinted with error_color, an unchecked one
                    // ic_unhide tinted white, and view d appears only when checked.
                    val isHideImage =
                        if (appDetail.isChecked) R.drawable.ic_hide_new else R.drawable.ic_unhide

                    val checkView = binding.g as AppCompatImageView
                    checkView.setImageResource(isHideImage)
                    checkView.imageTintList = cardHolder.itemView.context
                        .getColorStateList(if (appDetail.isChecked) R.color.error_color else R.color.white_color)

                    AndroidUtils.showIf(binding.d as View, appDetail.isChecked)

                    (binding.c as ConstraintLayout).setOnClickListener(ImageClickListener(26, this, cardHolder))
                }
            }
        }

    }
}
