/*
 * Shows hidden media in a RecyclerView where the whole list's layout comes from mediaType, not
 * from per-item view types. onCreateViewHolder picks a holder class from mediaType, and
 * onBindViewHolder casts the holder back to that class, so mediaType and items must be set before
 * the list is laid out. Holders built under one mediaType would fail the casts after it changes.
 * Each bind loads a thumbnail with Glide and shows the item's selection state. It also attaches an
 * ItemClickListener that carries the adapter, the bound position and a per-mode code.
 */
package app.hider.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.v_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.DocumentItemBinding
import app.binding.ListItemBinding
import app.dialog.formatDuration
import app.dialog.isVideoFile
import app.helpers.AndroidUtils.Companion.setGone
import app.helpers.AndroidUtils.Companion.setVisible
import app.listeners.MenuActionCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelClass
import com.google.android.material.imageview.ShapeableImageView

class MediaListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // 1 = video, 2 = image, 3 = audio, 4 = document
    var mediaType: Int = 0

    /**
     * getItemCount reads this directly, so it must be assigned before the adapter is attached or
     * queried, or a lateinit access exception is thrown.
     */
    lateinit var items: ArrayList<ModelClass>

    var itemCallback: MenuActionCallback? = null

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Each mode binds only its matching ModelClass subtype; any other subtype falls into an empty
     * branch. That leaves a recycled holder showing whatever it was last bound to.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mediaType) {
            1 -> {
                val bind = (holder as PreviewItemHolder).binding
                items[position].let {
                    when (it) {
                        is ModelClass.ModelVideo -> {
                            // The catch only covers exceptions thrown while the request is built,
                            // such as a failing cast; load failures reported later by Glide show
                            // the .error drawable instead.
                            try {
                                val imageView = bind.h as ShapeableImageView
                                // Only the video branch decodes a frame (the first) of the file.
                                // Images load their path with the default pipeline.
                                Glide.with(imageView).load(it.dataPath).frame(0)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .error(R.drawable.ic_error)
                                    .placeholder(R.color.black_color)
                                    .into(imageView)
                            } catch (e: Exception) {
                                val imageView = bind.h as ShapeableImageView
                                Glide.with(imageView).load(R.drawable.ic_error)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .placeholder(R.color.black_color)
                                    .error(R.drawable.ic_error)
                                    .into(imageView)
                            }
                            (bind.i as AppCompatImageView).setVisible()
                            // Selected rows get 20 px padding on every side (raw pixels, not dp),
                            // shrinking the content as a selection cue. Unselected rows reset
                            // padding and icon explicitly because recycled holders may carry a
                            // previous row's selected state.
                            val root = bind.f as ConstraintLayout
                            val clickEventHolder = bind.i as AppCompatImageView
                            if (it.isSelected) {
                                clickEventHolder.setImageResource(R.drawable.ic_select_new)
                                root.setPadding(20, 20, 20, 20)
                            } else {
                                clickEventHolder.setImageResource(R.drawable.ic_unselect_new)
                                root.setPadding(0, 0, 0, 0)
                            }
                            // The code passed is not the mediaType: video rows pass 1, image rows
                            // 0, audio rows 3 and document rows 2. The position is captured at
                            // bind time, so it stays fixed until the row is bound again.
                            val clickEvent = ItemClickListener(this, position, 1)
                            (bind.d as ConstraintLayout).setOnClickListener(clickEvent)
                        }

                        else -> {}
                    }
                }
            }

            2 -> {
                // Mode 2 inflates the same v_2 binding as mode 1 and differs only in holder class,
                // click code and loading the path without a frame request.
                val bind = (holder as MenuItemHolder).binding
                items[position].let {
                    when (it) {
                        is ModelClass.ModelImage -> {
                            try {
                                val imageView = bind.h as ShapeableImageView
                                Glide.with(imageView).load(it.dataPath)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .error(R.drawable.ic_error)
                                    .placeholder(R.color.black_color)
                                    .into(imageView)
                            } catch (e: Exception) {
                                val imageView = bind.h as ShapeableImageView
                                Glide.with(imageView).load(R.drawable.ic_error)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .error(R.drawable.ic_error)
                                    .placeholder(R.color.black_color)
                                    .into(imageView)
                            }
                            (bind.i as AppCompatImageView).setVisible()
                            val root = bind.f as ConstraintLayout
                            val imgSelect = bind.i as AppCompatImageView
                            if (it.isSelected) {
                                imgSelect.setImageResource(R.drawable.ic_select_new)
                                root.setPadding(20, 20, 20, 20)
                            } else {
                                imgSelect.setImageResource(R.drawable.ic_unselect_new)
                                root.setPadding(0, 0, 0, 0)
                            }
                            // Image rows use click code 0, unlike the mode number 2.
                            val clickEvent = ItemClickListener(this, position, 0)
                            (bind.d as ConstraintLayout).setOnClickListener(clickEvent)
                        }

                        else -> {

                        }
                    }
                }
            }

            // Audio rows never load artwork from the file; the icon is always img_music, and
            // selection changes only the icon, not the padding.
            3 -> {
                val bind = (holder as TitleItemHolder).binding
                items[position].let {
                    when (it) {
                        is ModelClass.ModelAudio -> {
                            val imageView = bind.firstIcon
                            Glide.with(imageView).load(R.drawable.img_music)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .error(R.drawable.img_music)
                                .placeholder(R.color.black_color)
                                .into(imageView)
                            bind.secondText.text = it.title
                            val selectIcon = bind.selectIcon
                            selectIcon.setVisible()
                            bind.secondIcon.setGone()
                            // When duration is null, firstText is left untouched, so a recycled
                            // holder can still show the previous row's duration. The value is
                            // converted to Long before formatting.
                            it.duration?.let { duration ->
                                bind.firstText.text = formatDuration(duration.toLong())
                            }
                            // Audio and document rows use ic_select/ic_unselect, not the _new
                            // variants used by modes 1 and 2.
                            if (it.isSelected) {
                                selectIcon.setImageResource(R.drawable.ic_select)
                            } else {
                                selectIcon.setImageResource(R.drawable.ic_unselect)
                            }
                            val clickEvent = ItemClickListener(this, position, 3)
                            bind.container.setOnClickListener(clickEvent)
                        }

                        else -> {}
                    }
                }
            }

            4 -> {
                val bind = (holder as ToggleRowHolder).binding
                items[position].let {
                    when (it) {
                        is ModelClass.ModelDocument -> {
                            val imageView = bind.ivImage
                            bind.tvTitle.text = it.title
                            // A null dataPath makes the when below match nothing but else, giving
                            // img_file_unknown.
                            val file = it.dataPath
                            try {
                                // data is Any? because it is either a drawable resource id or, for
                                // image and video extensions, the path string itself, which Glide
                                // then loads from the file. Matching is case-sensitive on
                                // File.extension, the text after the last dot. For example,
                                // "a.pdf" gives img_file_pdf, while "a.PDF" and "a.tar.gz"
                                // (extension "gz") both fall to img_file_unknown, and a name with
                                // no dot has an empty extension.
                                val data: Any? =
                                    when (if (file != null) java.io.File(file).extension else null) {
                                        "zip" -> R.drawable.ic_zip
                                        "rar" -> R.drawable.ic_rar
                                        "ppt", "pptx" -> R.drawable.img_file_ppt
                                        "pdf" -> R.drawable.img_file_pdf
                                        "xls", "xlsx" -> R.drawable.img_file_xls
                                        "txt", "docx" -> R.drawable.img_file_unknown
                                        "mp3", "m4a", "wav", "wma", "wma", "aac", "flac" -> R.drawable.img_music
                                        "ai", "bmp", "gif", "jpg", "png", "ogg", "svg", "psd", "raw", "webp", "tiff", "indd", "jpeg" -> file
                                        "mp4", "mkv", "avi", "vob", "mov", "wmv", "flv", "mpg", "mpe", "mts", "m4v", "3gp", "qt", "m2ts", "mpv", "swf", "avchd", "webm", "heif", "m4p", "mpeg", "mxf", "hdv", "mp2" -> file
                                        "apk" -> R.drawable.ic_apk
                                        "html" -> R.drawable.ic_html
                                        "css" -> R.drawable.ic_css
                                        "xml" -> R.drawable.ic_xml
                                        else -> R.drawable.img_file_unknown
                                    }
                                // Only document rows crop to fill the view.
                                val request = Glide.with(imageView).load(data)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .centerCrop()
                                    .placeholder(R.color.black_color)
                                // The error drawable depends on the path: when isVideoFile(file)
                                // holds, a failed load shows ic_video_thumb, otherwise ic_error.
                                when {
                                    file != null && isVideoFile(file) -> request.error(R.drawable.ic_video_thumb)
                                    else -> request.error(R.drawable.ic_error)
                                }.into(imageView)
                            } catch (e: java.lang.Exception) {
                                // The fallback applies the same video-or-error choice but loads
                                // that drawable directly, since the original request could not be
                                // built.
                                val data =
                                    if (file != null && isVideoFile(file)) {
                                        R.drawable.ic_video_thumb
                                    } else {
                                        R.drawable.ic_error
                                    }
                                Glide.with(imageView).load(data)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .centerCrop()
                                    .placeholder(R.color.black_color)
                                    .into(imageView)
                            }
                            // Every document row hides the more icon and shows the select icon, so
                            // this adapter always presents documents in selection layout.
                            bind.ivMore.setGone()
                            val selectIcon = bind.ivSelect
                            selectIcon.setVisible()
                            if (it.isSelected) {
                                selectIcon.setImageResource(R.drawable.ic_select)
                            } else {
                                selectIcon.setImageResource(R.drawable.ic_unselect)
                            }
                            // Document rows use click code 2, unlike the mode number 4.
                            val clickEvent = ItemClickListener(this, position, 2)
                            bind.container.setOnClickListener(clickEvent)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * viewType is ignored; the holder class depends only on mediaType and must match the cast used
     * for the same mode in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (mediaType) {
            1 -> {
                // The binding is attached to the holder through apply after construction, which is
                // how onBindViewHolder reaches the views via holder.binding.
                val bind: v_2 = v_2.q(
                    LayoutInflater.from(parent.context),
                    parent
                )
                PreviewItemHolder(bind.c as ConstraintLayout).apply {
                    binding = bind
                }
            }

            2 -> {
                val bind: v_2 = v_2.q(
                    LayoutInflater.from(parent.context),
                    parent
                )
                MenuItemHolder(bind.c as ConstraintLayout).apply {
                    binding = bind
                }
            }

            3 -> {
                // Audio rows use their own inflated layout, and the holder wraps its root view.
                val bind: ListItemBinding = ListItemBinding.inflateAudioItem(
                    LayoutInflater.from(parent.context),
                    parent
                )
                TitleItemHolder(bind.root).apply {
                    binding = bind
                }
            }

            4 -> {
                // Document rows inflate DocumentItemBinding; its ivImage, ivSelect, ivMore and
                // container are what the mode 4 bind reads.
                val bind: DocumentItemBinding = DocumentItemBinding.inflateDocumentItem(
                    LayoutInflater.from(parent.context),
                    parent,
                )
                ToggleRowHolder(bind.root).apply {
                    binding = bind
                }
            }

            else -> {
                val bind: View? = null
                EmptyItemHolder(bind!!)
            }
        }
    }
}
