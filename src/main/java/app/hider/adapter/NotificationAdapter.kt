/*
 * Shows the notification-hiding screen. Adapter position 0 is a header whose switch reflects the
 * IS_HIDE_NOTIFICATION preference, and every later position is an app row with an icon, a name and
 * a mute or ring icon. getItemViewType picks the layout; onCreateViewHolder builds a
 * MultiTypeHolder inside an AlbumItemHolder or a TaggedHolder inside a SwitchRowHolder;
 * onBindViewHolder branches on the holder's class. The count is listApps.size and position 0 is
 * always the header, so the entry at index 0 is never drawn as an app. Mute-icon taps and switch
 * changes go to listener objects that receive this adapter.
 */
package app.hider.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelAppDetails
import com.google.android.material.imageview.ShapeableImageView

import kotlinx.coroutines.Dispatchers

import app.callbacks.TaggedHolder
import app.dialog.getBooleanPref
import app.helpers.AndroidUtils.Companion.setGone
import app.helpers.AndroidUtils.Companion.setVisible
import app.hider.callback.HideNotificationCallback
import app.hider.callback.SwitchChangeListener
import app.ui.action.MultiClickListener
import app.ui.holder.MultiTypeHolder
import views.ViewFinder

class NotificationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var listApps: ArrayList<ModelAppDetails>
    lateinit var onItemClick: HideNotificationCallback
    /**
     * Optional, unlike the lateinit onItemClick; isHide false dims app rows to half opacity.
     */
    var isHideNotification: HideNotificationCallback? = null
    var isHide: Boolean = false
    // The names the activity's coroutines and the toggle's listener use.
    var items: ArrayList<ModelAppDetails> get() = listApps; set(value) { listApps = value }
    /**
     * Each alias reads and writes its backing field directly, so reading items or detailsListener
     * before assignment still throws UninitializedPropertyAccessException.
     */
    var detailsListener: HideNotificationCallback get() = onItemClick; set(value) { onItemClick = value }
    var toggleListener: HideNotificationCallback? get() = isHideNotification; set(value) { isHideNotification = value }
    var enabled: Boolean get() = isHide; set(value) { isHide = value }

    override fun getItemCount(): Int {
        return listApps.size
    }

    // The first row holds the hide-notification switch.
    override fun getItemViewType(position: Int): Int {
        // With five entries, position 0 is the header and positions 1 to 4 are app rows showing
        // entries 1 to 4.
        return if (position == 0) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_toggle_hide_notification, parent, false)
            // Six children are checked in order, but only the switch, idView and tvDesc go into
            // the binding; the card, ivAskForNewApp and tvTitle are only checked for presence.
            var missingId = R.id.cvHideNotification
            if ((ViewFinder.findChildView(missingId, view) as CardView?) != null) {
                missingId = R.id.idSwitch
                val idSwitch = ViewFinder.findChildView(missingId, view) as Switch?
                if (idSwitch != null) {
                    missingId = R.id.idView
                    val idView = ViewFinder.findChildView(missingId, view)
                    if (idView != null) {
                        missingId = R.id.ivAskForNewApp
                        if ((ViewFinder.findChildView(missingId, view) as AppCompatImageView?) != null) {
                            missingId = R.id.tvDesc
                            val tvDesc = ViewFinder.findChildView(missingId, view) as AppCompatTextView?
                            if (tvDesc != null) {
                                missingId = R.id.tvTitle
                                if ((ViewFinder.findChildView(missingId, view) as AppCompatTextView?) != null) {
                                    val root = view as ConstraintLayout
                                    val toggleBinding = MultiTypeHolder(root, idSwitch, idView, tvDesc, 14)
                                    return AlbumItemHolder(root).apply { binding = toggleBinding }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any check above fails; missingId names the first absent child, in the
            // package:type/entry form that getResourceName returns.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hide_notification, parent, false)
            val root = view as ConstraintLayout
            // The app row needs four children, checked in order, with the same first-missing
            // reporting as the header.
            var missingId = R.id.idViewLine
            val idViewLine = ViewFinder.findChildView(missingId, view)
            if (idViewLine != null) {
                missingId = R.id.ivImage
                val ivImage = ViewFinder.findChildView(missingId, view) as ShapeableImageView?
                if (ivImage != null) {
                    missingId = R.id.ivNotification
                    val ivNotification = ViewFinder.findChildView(missingId, view) as AppCompatImageView?
                    if (ivNotification != null) {
                        missingId = R.id.tvAppName
                        val tvAppName = ViewFinder.findChildView(missingId, view) as AppCompatTextView?
                        if (tvAppName != null) {
                            val rowBinding = TaggedHolder(root, idViewLine, ivImage, ivNotification, tvAppName, 16)
                            return SwitchRowHolder(root).apply { binding = rowBinding }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SwitchRowHolder) {
            val modelApp: ModelAppDetails =
                listApps[holder.absoluteAdapterPosition]
            // Only the last position hides the secondary view; with five entries, that is position
            // 4.
            if (holder.absoluteAdapterPosition == listApps.size - 1) {
                (holder.binding.secondary as View).setGone()
            } else {
                (holder.binding.secondary as View).setVisible()
            }

            val appIcon = holder.binding.tertiary as ShapeableImageView
            (holder.binding.quinary as AppCompatTextView).text = modelApp.appName
            // Both paths use the same crop and placeholder. The catch covers an exception thrown
            // while the request is built, and Glide's error drawable covers a failure during the
            // load itself.
            try {
                val drawable = modelApp.drawable
                Glide.with(appIcon.context).load(drawable).centerCrop()
                    .placeholder(R.color.black_color).error(R.drawable.ic_error).into(appIcon)
            } catch (e: Exception) {
                Glide.with(appIcon.context).load(R.drawable.ic_error).centerCrop()
                    .placeholder(R.color.black_color).error(R.drawable.ic_error).into(appIcon)
            }

            val notificationIcon = holder.binding.quaternary as AppCompatImageView
            // isChecked picks the mute icon, and false picks the ring icon.
            if (modelApp.isChecked) {
                notificationIcon.setImageResource(R.drawable.ic_mute_notification)
            } else {
                notificationIcon.setImageResource(R.drawable.ic_ring_notification)
            }

            // A new listener is created on each bind, so it receives the holder now bound along
            // with this adapter.
            notificationIcon.setOnClickListener(MultiClickListener(29, this, holder))

            // While isHide is false, the mute icon, app icon and name all drop to 0.5 alpha; a
            // change to isHide alters nothing on screen until the rows are bound again.
            notificationIcon.alpha = if (!isHide) .5f else 1f
            appIcon.alpha = if (!isHide) .5f else 1f
            (holder.binding.quinary as AppCompatTextView).alpha = if (!isHide) .5f else 1f
        } else if (holder is AlbumItemHolder) {
            (holder.binding.quaternary as AppCompatTextView).isSelected = true
            // The preference is read again on every header bind and defaults to false when it was
            // never stored.
            val value = getBooleanPref("IS_HIDE_NOTIFICATION", false)
            val toggle = holder.binding.secondary as Switch
            toggle.isChecked = value
            // The listener is attached after isChecked is set, so on a fresh holder the initial
            // state does not reach the new listener.
            toggle.setOnCheckedChangeListener(SwitchChangeListener(this, 3))
        }
    }
}
