/*
 * Shows installed apps as rows for locking or hiding, each with an icon, a label, an on-disk size,
 * and lock and hide indicators. onCreateViewHolder inflates item_app_lock and wraps its children
 * in a ListItemBinding held by an ImageItemHolder. onBindViewHolder reads the ModelAppInfo at the
 * position and asks the activity's PackageManager for the icon, label and APK size. hideMode and
 * hiddenList are fixed at construction and decide which indicator a row shows. Taps go to listener
 * objects that receive the adapter itself, and the container's tap reaches onItemClick through
 * AppItemClickListener.
 */
package app.hider.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelAppInfo

import app.binding.ListItemBinding
import androidx.core.content.ContextCompat as AppContextHolder
import app.dialog.formatFileSize
import app.helpers.AndroidUtils.Companion.setGone
import app.helpers.AndroidUtils.Companion.setInvisible
import app.helpers.AndroidUtils.Companion.setVisible
import app.hider.callback.AppLockCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import app.listeners.ClickHandler
import app.ui.action.MultiClickListener
import views.ViewFinder
import java.io.File

class AppLockAdapter(
    @SuppressLint("StaticFieldLeak") val activity: Activity,
    val appList: ArrayList<ModelAppInfo>,
    val hideMode: Boolean,
    val hiddenList: ArrayList<String>,
    val onItemClick: AppLockCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Glide's request manager for the activity, got once on first use, then shared by every row.
     */
    private val imageLoader: RequestManager by lazy { Glide.with(activity) }

    override fun getItemCount(): Int {
        return appList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_app_lock, parent, false)
        val root = view as ConstraintLayout
        // Each required child is looked up in turn; the first missing one is reported.
        var missingId = R.id.idView
        val idView = ViewFinder.findChildView(missingId, view)
        if (idView != null) {
            missingId = R.id.ivAppLogo
            val ivAppLogo = ViewFinder.findChildView(missingId, view) as AppCompatImageView?
            if (ivAppLogo != null) {
                missingId = R.id.ivHide
                val ivHide = ViewFinder.findChildView(missingId, view) as AppCompatImageView?
                if (ivHide != null) {
                    missingId = R.id.ivLock
                    val ivLock = ViewFinder.findChildView(missingId, view) as AppCompatImageView?
                    if (ivLock != null) {
                        missingId = R.id.tvAppName
                        val tvAppName = ViewFinder.findChildView(missingId, view) as AppCompatTextView?
                        if (tvAppName != null) {
                            missingId = R.id.tvSize
                            val tvSize = ViewFinder.findChildView(missingId, view) as AppCompatTextView?
                            if (tvSize != null) {
                                val itemBinding = ListItemBinding(root, root, idView, ivAppLogo, ivHide, ivLock, tvAppName, tvSize, 0)
                                return ImageItemHolder(root).apply { binding = itemBinding }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into the
        // package:type/entry form for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding: ListItemBinding = (holder as ImageItemHolder).binding
        // isChecked drives both the icon choice here and the lock indicator further down.
        val hasSelection = appList[position].isChecked
        // In hide mode a checked row shows a done mark in place of the app icon; every other case
        // loads the real icon through the shared imageLoader.
        if (hasSelection && hideMode) {
            val itemView = binding.firstIcon
            Glide.with(itemView.context).load(R.drawable.ic_done).into(itemView)
        } else {
            try {
                val itemView = binding.firstIcon
                // loadIcon runs synchronously on the binding thread, before Glide receives the
                // drawable.
                val icon: Drawable? = appList[position].appInfo?.loadIcon(activity.packageManager)
                imageLoader.load(icon).centerCrop().placeholder(R.color.black_color)
                    .error(R.drawable.ic_error).into(itemView)
            } catch (oom: OutOfMemoryError) {
                loadErrorImage(binding.firstIcon)
            } catch (e: Exception) {
                loadErrorImage(binding.firstIcon)
            }
        }

        // A package that is no longer installed is shown with a size of zero.
        val packageName = appList[position].appInfo?.packageName
        var appSize = 0L
        val sizeText = if (packageName != null) {
            try {
                // Used only as an installed check: for a missing package it throws
                // NameNotFoundException, which jumps to the zero-size text.
                activity.packageManager.getPackageInfo(packageName, 0)
                try {
                    // File.length gives the APK's byte count, or 0 when the path does not exist;
                    // any other failure is swallowed and leaves appSize at 0.
                    appSize = File(activity.packageManager.getApplicationInfo(packageName, 0).publicSourceDir).length()
                } catch (e: Exception) {
                }
                formatFileSize(appSize)
            } catch (e: PackageManager.NameNotFoundException) {
                formatFileSize(0L)
            }
        } else {
            formatFileSize(0L)
        }
        binding.secondText.text = sizeText

        val findAppName = appList[position].appInfo?.loadLabel(activity.packageManager)
        // The string template turns a null label, as when appInfo is null, into the text null.
        binding.firstText.text = "$findAppName"

        val hideView: View = binding.secondIcon
        val lockView = binding.selectIcon
        // Worked cases: checked in hide mode gives a red-tinted lock; checked outside hide mode
        // gives a lock, plus the hide icon when the package is in hiddenList; unchecked outside
        // hide mode shows exactly one of the hide icon and the unlock icon; unchecked in hide mode
        // gives an untinted unlock.
        if (hasSelection) {
            lockView.setVisible()
            lockView.setImageResource(R.drawable.ic_lock)
            if (hideMode) {
                lockView.imageTintList = ColorStateList.valueOf(
                    AppContextHolder.getColor(activity, R.color.error_color)
                )
            } else {
                if (hiddenList.contains(appList[position].appInfo?.packageName)) hideView.setVisible() else hideView.setGone()
            }
        } else {
            lockView.setImageResource(R.drawable.ic_unlock)
            if (!hideMode) {
                if (hiddenList.contains(appList[position].appInfo?.packageName)) {
                    hideView.setVisible()
                    lockView.setGone()
                } else {
                    hideView.setGone()
                    lockView.setVisible()
                }
            } else {
                // RecyclerView reuses row views, and clearing the tint keeps a row that was
                // checked in hide mode from carrying its red tint into an unchecked one.
                lockView.imageTintList = null
            }
        }

        // Listeners are reattached on every bind, so recycled views refer to this adapter and the
        // holder now being bound.
        hideView.setOnClickListener(ClickHandler(this, 9))

        lockView.setOnClickListener(MultiClickListener(27, this, holder))

        // AppItemClickListener keeps the bind-time position for its hidden-list check but reports
        // the holder's live position to the callback.
        binding.container.setOnClickListener(AppItemClickListener(this, position, holder))

        if (position == appList.size - 1) {
            binding.idView.setInvisible()
        } else {
            binding.idView.setVisible()
        }
    }

    companion object {
        /**
         * Draws ic_error with the same crop and placeholder as a normal icon load, so a row that
         * failed before reaching Glide looks like one whose Glide load failed.
         */
        @JvmStatic
        fun loadErrorImage(view: AppCompatImageView) {
            Glide.with(view.context).load(R.drawable.ic_error).centerCrop()
                .placeholder(R.color.black_color).error(R.drawable.ic_error).into(view)
        }
    }
}
