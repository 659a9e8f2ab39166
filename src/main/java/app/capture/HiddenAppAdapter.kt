/*
 * Binds one of three row kinds into a RecyclerView, chosen once for the whole adapter by the
 * constructor's viewType and not per item: an icon grid with an add tile, a list with an unhide
 * action, or plain text rows. The owner must set activity, items and, for text rows, inflater
 * before the list is laid out. onCreateViewHolder inflates that kind's layout and checks it, and
 * onBindViewHolder casts the holder and each item to that kind's types. For that reason items must
 * hold AppIcon, ModelAppDetails or CharSequence values to match viewType. Taps go to
 * MultiClickListener along with this adapter and the holder.
 */
package app.capture

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.view.KeyEvent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.v_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.TaggedHolder as ItemViewBinding
import app.hider.adapter.ConstraintRowHolder
import app.history.BookmarkViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.ui.action.MultiClickListener
import views.ViewFinder
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelAppDetails
import com.google.android.material.imageview.ShapeableImageView

// viewType 0: hidden apps grid, 1: apps to unhide, any other value: history rows
class HiddenAppAdapter(val viewType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Cast to Activity when inflating and binding grid rows, so for viewType 0 it must be an
     * Activity.
     */
    var activity: KeyEvent.Callback? = null
    /**
     * Must be assigned before the RecyclerView first asks for the count, because reading an unset
     * lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var items: ArrayList<*>
    /**
     * Read, and cast to LayoutInflater, only in the text-row branch of onCreateViewHolder, so
     * other view types may store any value here.
     */
    var inflater: Any? = null
    /**
     * Every view type reports the full list size, so an add tile stored in items counts as a row.
     */
    override fun getItemCount(): Int {
        when(viewType){
            0 -> {
                return items.size
            }
            1 -> {
                return items.size
            }
            else -> {
                return items.size
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(viewType){
            0 -> {
                holder as HideAppViewHolder
                // An empty package name marks the add tile, which HiddenAppsCallback puts at index
                // 0. That tile gets a fixed icon and label and no package lookup.
                if ((items[position] as AppIcon).packageName == "") {
                    val drawable = R.drawable.ic_add_apps
                    with(holder.binding.quaternary as AppCompatImageView) {
                        Glide.with(context).load(drawable).into(this)
                    }
                    val string = (activity as Activity).getString(R.string.add_app)
                    (holder.binding.quinary as AppCompatTextView).text = string
                } else {
                    val textView: TextView = holder.binding.quinary as AppCompatTextView
                    val itemContext: Context = holder.itemView.context
                    val packageName = (items[holder.absoluteAdapterPosition] as AppIcon).packageName
                    var appName = ""
                    // An uninstalled package throws NameNotFoundException, which leaves the label
                    // blank instead of failing the bind.
                    try {
                        appName = itemContext.packageManager
                            .getApplicationLabel(itemContext.packageManager.getApplicationInfo(packageName, 0))
                            .toString()
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                    }
                    textView.text = appName
                    val drawable = (items[holder.absoluteAdapterPosition] as AppIcon).icon

                    with(holder.binding.quaternary as AppCompatImageView) {
                        // The icon is null when HideAppFragment could not read it, and Glide then
                        // shows ic_android. ProgressHider hides the row's spinner on success and
                        // on failure alike. disallowHardwareConfig keeps Glide from decoding into
                        // a hardware bitmap.
                        Glide.with(context).load(drawable).error(R.drawable.ic_android).fitCenter()
                            .disallowHardwareConfig().listener(ProgressHider(holder.binding)).into(this)
                    }
                }

                (holder.binding.secondary as ConstraintLayout).setOnClickListener(
                    MultiClickListener(23, this, holder))

            }
            1 -> {
                holder as ConstraintRowHolder
                // A position past the end of items leaves the row as it was.
                if (position < items.size) {
                    (holder.binding.h as AppCompatTextView).text =
                        (items[holder.absoluteAdapterPosition] as ModelAppDetails).appName
                    val drawable =
                        (items[holder.absoluteAdapterPosition] as ModelAppDetails).drawable
                    with(holder.binding.g as ShapeableImageView) {
                        // The black placeholder shows while loading, and ic_error replaces a
                        // drawable that fails or is null.
                        Glide.with(context).load(drawable).centerCrop().placeholder(R.color.black_color)
                            .error(R.drawable.ic_error).into(this)
                    }
                    (holder.binding.i as AppCompatTextView).setOnClickListener(
                        MultiClickListener(28, this, holder))
                }
            }
            else -> {
                holder as BookmarkViewHolder
                // Each item is set as text directly, so this list must hold CharSequence values
                // such as String.
                holder.textView.text = items[position] as CharSequence
            }
        }
   }




    /**
     * The type argument is ignored and the adapter-wide viewType is used, so every row in one
     * adapter has the same kind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        when(viewType){
            0 -> {
                val view = (activity as Activity).layoutInflater.inflate(R.layout.item_hide_app, parent, false)
                val layout = view as ConstraintLayout
                // id is reassigned before each lookup, so when a view is absent the exception
                // names the first one missing. For example, a layout without ivApp fails with
                // ivApp's resource name.
                var id = R.id.idProgress
                val progressBar = ViewFinder.findView(id, view) as ProgressBar?
                if (progressBar != null) {
                    id = R.id.ivApp
                    val ivApp = ViewFinder.findView(id, view) as AppCompatImageView?
                    if (ivApp != null) {
                        id = R.id.tvAppName
                        val tvAppName = ViewFinder.findView(id, view) as AppCompatTextView?
                        if (tvAppName != null) {
                            // onBindViewHolder casts secondary, tertiary, quaternary and quinary
                            // to ConstraintLayout, ProgressBar, AppCompatImageView and
                            // AppCompatTextView, so those slots must hold views of these types.
                            val binding = ItemViewBinding(layout, layout, progressBar, ivApp, tvAppName, 15)
                            val holder = HideAppViewHolder(layout)
                            holder.binding = binding
                            return holder
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            1 -> {
                // This branch inflates from the parent's context, so unlike the grid branch it
                // does not need activity.
                val inflate =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_unhide,
                        parent,
                        false
                    )
                // Works like the grid branch: each view found lets the chain continue, and a
                // missing view throws with its own resource name.
                var id = R.id.idView
                val idView = ViewFinder.findView(id, inflate)
                if (idView != null) {
                    id = R.id.idViewLine
                    val idViewLine = ViewFinder.findView(id, inflate)
                    if (idViewLine != null) {
                        id = R.id.ivImage
                        val ivImage = ViewFinder.findView(id, inflate) as ShapeableImageView?
                        if (ivImage != null) {
                            id = R.id.tvAppName
                            val tvAppName = ViewFinder.findView(id, inflate) as AppCompatTextView?
                            if (tvAppName != null) {
                                id = R.id.tvUnhide
                                val tvUnhide = ViewFinder.findView(id, inflate) as AppCompatTextView?
                                if (tvUnhide != null) {
                                    val layout = inflate as ConstraintLayout
                                    return ConstraintRowHolder(
                                        v_2(layout, idView, idViewLine, ivImage, tvAppName, tvUnhide, 6)
                                    )
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))
            }
            else ->{
                // inflater must already be a LayoutInflater here, and the holder also receives
                // this adapter.
                return BookmarkViewHolder(this,
                    ( inflater as LayoutInflater).inflate(
                    R.layout.item_history,
                    parent,
                    false))
            }
        }
    }

    /** Hides the row's progress bar (the binding's tertiary slot) once its icon loads or fails. */
    class ProgressHider(val binding: ItemViewBinding) : RequestListener<Drawable> {
        /**
         * Returning false lets Glide go on to set the error drawable on the target.
         */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            (binding.tertiary as ProgressBar).visibility = View.GONE
            return false
        }

        /**
         * Returning false leaves Glide to put the loaded drawable into the view as usual.
         */
        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            (binding.tertiary as ProgressBar).visibility = View.GONE
            return false
        }
    }
}
