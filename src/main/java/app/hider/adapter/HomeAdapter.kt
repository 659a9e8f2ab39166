package app.hider.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.Dispatcher
import app.capture.HomeActionCallback
import com.callanix.lock.app.hider.R

/**
 * The vault home grid. A tap on a tile goes through the home interstitial; when it closes,
 * Dispatcher opens the tile's screen by the holder's position (0 photos, 1 videos, 3 app lock,
 * 4 notes, 5 documents, 6 audio, 7 passwords, 8 recycle bin, 9 hide apps through the listener).
 * The camera tile (2) asks the listener for the camera dialog (dialog type 1).
 */
class HomeAdapter(
    val activity: Activity,
    val listener: HomeActionCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val titles = intArrayOf(
        R.string.photos, R.string.videos, R.string.camera, R.string.app_lock, R.string.notes,
        R.string.documents, R.string.audio, R.string.password, R.string.recycle_bin, R.string.hide_apps
    )
    private val icons = intArrayOf(
        R.drawable.ic_photos, R.drawable.ic_videos, R.drawable.ic_camera, R.drawable.ic_app_lock, R.drawable.ic_notes,
        R.drawable.ic_documents, R.drawable.ic_audio, R.drawable.ic_password, R.drawable.ic_recycle, R.drawable.ic_hide
    )

    override fun getItemCount(): Int = titles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FolderItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_home, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<AppCompatImageView>(R.id.ivIcon).setImageResource(icons[position])
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvTitle).setText(titles[position])
        holder.itemView.setOnClickListener {
            if (holder.absoluteAdapterPosition == 2) {
                listener.invoke(1)
            } else {
                com.bumptech.glide.d_2.q0(activity, "Interstitial_Home_Screen", Dispatcher(0, holder, this))
            }
        }
    }
}
