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
import launcher.shortcut.ActionDispatcher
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
     * Built once on first use through ActionDispatcher with tag 11, then shared by every row.
     */
    private val imageLoader: B1.g_2 by lazy(ActionDispatcher(this, 11))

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
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding: ListItemBinding = (holder as ImageItemHolder).binding
        val hasSelection = appList[position].isChecked
        // In hide mode, a checked app shows the done drawable instead of its own icon.
        if (hasSelection && hideMode) {
            val itemView = binding.iconView
            val loader = B1.a_2.a(itemView.context)
            val request = L1.i(itemView.context)
            request.c = R.drawable.ic_done
            request.f(itemView)
            loader.b(request.a())
        } else {
            // An icon that fails to load, including one that runs out of memory, falls back to the
            // error drawable so one bad package cannot stop the list from binding.
            try {
                val itemView = binding.iconView
                val icon: Drawable? = appList[position].appInfo?.loadIcon(activity.packageManager)
                val loader = imageLoader
                val request = L1.i(itemView.context)
                request.c = icon
                request.f(itemView)
                request.b()
                request.x = M1.g_2.FILL
                request.e(R.color.black_color)
                request.n = false
                request.d(R.drawable.ic_error)
                (loader as B1.l_2).b(request.a())
            } catch (oom: OutOfMemoryError) {
                loadErrorImage(binding.iconView)
            } catch (e: Exception) {
                loadErrorImage(binding.iconView)
            }
        }

        // A package that is no longer installed is shown with a size of zero.
        val packageName = appList[position].appInfo?.packageName
        var appSize = 0L
        val sizeText = if (packageName != null) {
            try {
                // Throws NameNotFoundException when the package is not installed, and that case
                // shows a size of 0.
                activity.packageManager.getPackageInfo(packageName, 0)
                // The size is the length of the package's public source file. Any failure while
                // reading it leaves appSize at 0.
                try {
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
        binding.sizeView.text = sizeText

        val findAppName = appList[position].appInfo?.loadLabel(activity.packageManager)
        binding.titleView.text = "$findAppName"

        val hideView: View = binding.hideView
        val lockView = binding.lockView
        // A checked app always shows the lock icon. In hide mode the icon takes the error tint.
        // Otherwise the hidden marker follows hiddenList.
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
            // Outside hide mode, an unchecked app that is already hidden shows the hidden marker
            // in place of the lock icon.
            if (!hideMode) {
                if (hiddenList.contains(appList[position].appInfo?.packageName)) {
                    hideView.setVisible()
                    lockView.setGone()
                } else {
                    hideView.setGone()
                    lockView.setVisible()
                }
            } else {
                // Clears the tint so a reused row does not keep the error colour applied to
                // checked rows in hide mode.
                lockView.imageTintList = null
            }
        }

        hideView.setOnClickListener(ClickHandler(this, 9))

        lockView.setOnClickListener(MultiClickListener(27, this, holder))

        // The listener keeps the position from this bind and reads appList at that index when
        // tapped.
        binding.container.setOnClickListener(AppItemClickListener(this, position, holder))

        // The last row hides its divider. setInvisible keeps the row height the same as the other
        // rows.
        if (position == appList.size - 1) {
            binding.divider.setInvisible()
        } else {
            binding.divider.setVisible()
        }
    }

    companion object {
        @JvmStatic
        fun loadErrorImage(view: AppCompatImageView) {
            val loader = B1.a_2.a(view.context)
            val request = L1.i(view.context)
            request.c = R.drawable.ic_error
            request.f(view)
            request.b()
            request.x = M1.g_2.FILL
            request.e(R.color.black_color)
            request.d(R.drawable.ic_error)
            loader.b(request.a())
        }
    }
}
