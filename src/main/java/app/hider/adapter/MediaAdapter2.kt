/*
 * Feeds a RecyclerView from one mixed list of media, folder, note and contact records, picking a
 * row layout for each entry and turning taps into callbacks. getItemViewType maps each entry to a
 * type code, and media with isDirectory 1 counts as a folder. onCreateViewHolder builds the
 * matching holder and binding for that code, and onBindViewHolder casts the holder back and fills
 * it. Media rows get thumbnails or file-type icons through Glide, chosen by contentType. The
 * shared selectionMode flag is read on every bind, so changes to it or to dataList appear only
 * after rows are rebound.
 */
package app.hider.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.m1_2
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.binding.ListItemBinding
import app.dialog.formatDuration
import app.dialog.formatFileSize
import app.dialog.isVideoFile
import app.media.MediaItemBinding
import com.callanix.lock.app.hider.databinding.NoteItemBinding
import views.ViewFinder.findChildView
import com.bumptech.glide.Glide
import com.bumptech.glide.MemoryCategory
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.model.ModelMedia


import java.io.File

/**
 * dataList is held by reference, so callers that edit it must notify the adapter; onItemLongClick
 * receives (true, position) from ItemLongClickListener on every long press.
 */
class MediaAdapter2(
    context: Context?,
    val dataList: ArrayList<Any>,
    val onItemLongClick: (Boolean, Int) -> (Unit),
    val onItemClick: (Boolean, Int) -> (Unit),
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Read during every bind to choose between selection markers and normal icons and to show the
     * last-row spacer; flipping it takes effect only when visible rows are rebound.
     */
    var selectionMode: Boolean = false
    /**
     * View type codes returned by getItemViewType and matched in both onCreateViewHolder and
     * onBindViewHolder; an entry that fits none of them gets 0.
     */
    val typeMedia: Int = 1
    val typeNote: Int = 2
    val typeContact: Int = 3
    val typeFolder: Int = 4

    init {
        // With a null context the Glide memory category is left unchanged.
        if (context != null) {
            // Shrink Glide's memory cache and bitmap pool to half their size (LOW is a 0.5
            // multiplier of the initial sizes, so creating several adapters sets the same limit
            // instead of halving it again).
            Glide.get(context).setMemoryCategory(MemoryCategory.LOW)
        }
    }

    /**
     * GONE also takes the view out of layout, so neighbouring views take its space, unlike the
     * INVISIBLE used for the note icons.
     */
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    override fun getItemCount(): Int {
        return dataList.size
    }


    /**
     * The directory test runs before the when because a ModelMedia would otherwise always match
     * typeMedia: isDirectory 1 gives 4, and 0 or any other value gives 1.
     */
    override fun getItemViewType(position: Int): Int {
        if ((dataList[position] is ModelMedia)) {
            val data = (dataList[position] as ModelMedia)
            if (data.isDirectory == 1) {
                return typeFolder
            }
        }
        return when (dataList[position]) {
            is ModelMedia -> {
                typeMedia
            }

            is ModelClass.ModelNote -> {
                typeNote
            }

            is ModelClass.ModelContact -> {
                typeContact
            }

            else -> {
                // Entries of any other class give 0, which matches no type constant.
                0
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the same code used at creation, so each cast below matches the holder
        // class built for that code in onCreateViewHolder.
        when (getItemViewType(position)) {
            typeMedia -> {
                holder as DateItemHolder
                val binding = holder.binding
                // The spacer shows only under the last row in selection mode: with 5 entries,
                // position 4 shows it and positions 0 to 3 hide it. Every path sets it, so
                // recycled rows never carry it over.
                if (selectionMode) {
                    if (position == dataList.size - 1) {
                        show(binding.idSpace)
                    } else {
                        hide(binding.idSpace)
                    }
                } else {
                    hide(binding.idSpace)
                }
                if (dataList[position] is ModelMedia) {
                    (dataList[position] as? ModelMedia)?.let { data ->
                        binding.apply {
                            tvTitle.text = data.oldFileName
                            // Each contentType branch sets every overlay view's visibility itself
                            // because holders are recycled; a value outside 1 to 4 matches no
                            // branch and leaves the views and image as the previous row left them.
                            when (data.contentType) {
                                1 -> {
                                    show(ivVideo)
                                    show(tvSize)
                                    show(idView)
                                    show(tvDuration)
                                    // The stored file location is the folder and the file name
                                    // joined by a slash: newPath /a/b with newFileName c gives
                                    // /a/b/c. Branches 1 to 3 load from it.
                                    val path = "${data.newPath}/${data.newFileName}"
                                    // frame(0) asks Glide for the video frame at time 0 as the
                                    // thumbnail; ic_video_thumb shows if that frame cannot be
                                    // decoded, and black fills the cell while loading.
                                    Glide.with(ivImage).load(path).frame(0)
                                        .error(R.drawable.ic_video_thumb)
                                        .placeholder(R.color.black_color)
                                        .centerCrop()
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .into(ivImage)
                                    tvDuration.text =
                                        formatDuration(data.duration)
                                    // The size is read from disk at each bind on the main thread;
                                    // java.io.File.length returns 0 for a file that does not
                                    // exist, so the label then shows the formatted size of 0.
                                    tvSize.text = formatFileSize(
                                        File(
                                            "${data.newPath}/${
                                                data.newFileName
                                            }"
                                        ).length()
                                    )
                                }

                                2 -> {
                                    hide(ivVideo)
                                    hide(tvSize)
                                    hide(idView)
                                    hide(tvDuration)
                                    val path = "${data.newPath}/${data.newFileName}"
                                    // Branch 2 hides every overlay and loads the stored file as a
                                    // plain picture, falling back to ic_error.
                                    Glide.with(ivImage).load(path)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .centerCrop()
                                        .placeholder(R.color.black_color)
                                        .error(R.drawable.ic_error)
                                        .into(ivImage)
                                }

                                3 -> {
                                    show(tvSize)
                                    hide(idView)
                                    hide(ivVideo)
                                    hide(tvDuration)
                                    // override(300, 300) limits the decoded size, and
                                    // DiskCacheStrategy.NONE keeps this load out of Glide's disk
                                    // cache, so each rebind decodes the file again unless the
                                    // memory cache still holds it; img_music shows when no image
                                    // can be decoded.
                                    Glide.with(holder.itemView.context)
                                        .load("${data.newPath}/${data.newFileName}")
                                        .placeholder(R.color.black_color)
                                        .error(R.drawable.img_music)
                                        .override(
                                            300,
                                            300
                                        )
                                        .centerCrop()
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(ivImage)
                                    // Here tvSize shows the duration, not a size; when duration is
                                    // null the label keeps whatever text the recycled holder had.
                                    data.duration?.let { tvSize.text = formatDuration(it) }
                                }

                                4 -> {
                                    hide(ivVideo)
                                    hide(tvSize)
                                    hide(idView)
                                    hide(tvDuration)
                                    // The original name is loaded as a first model and then
                                    // replaced, because the second into(ivImage) below cancels
                                    // this request on the same view.
                                    val path = data.oldFileName
                                    Glide.with(ivImage).load(path).into(ivImage)
                                    path?.let {
                                        // The extension is everything after the last dot, or empty
                                        // when there is none: report.final.pdf gives pdf, and
                                        // README gives an empty string that falls to
                                        // img_file_unknown. Matching is case-sensitive, so PDF
                                        // also gets img_file_unknown.
                                        val extension = it.substringAfterLast('.', "")
                                        // The when yields either a drawable id or, for the long
                                        // list of image and video extensions, the name string
                                        // itself, so Glide receives an Int or a String as its
                                        // model.
                                        val resource = when (extension) {
                                            "ppt", "pptx" -> R.drawable.img_file_ppt
                                            "xls", "xlsx" -> R.drawable.img_file_xls
                                            "docx", "txt" -> R.drawable.img_file_unknown
                                            "pdf" -> R.drawable.img_file_pdf
                                            "zip" -> R.drawable.ic_zip
                                            "apk" -> R.drawable.ic_apk
                                            "html" -> R.drawable.ic_html
                                            "xml" -> R.drawable.ic_xml
                                            "rar" -> R.drawable.ic_rar
                                            "css" -> R.drawable.ic_css
                                            "mp3", "aac", "wma", "m4a", "wav", "flac" -> R.drawable.img_music
                                            "ai", "bmp", "gif", "jpg", "png", "heif",
                                            "avchd", "webp", "svg", "jpeg", "mpeg", "indd",
                                            "raw", "tiff", "psd", "webm", "ogg",
                                            "mp4", "m4p", "m4v", "avi", "wmv", "mov", "qt", "flv", "swf",
                                            "avchd", "mkv", "webm", "3gp", "mpg",
                                            "flv", "mpg", "avi", "mov", "wmv", "mp4",
                                            "mts", "mpe", "mp2", "mpv", "m2ts",
                                            "vob", "mxf", "hdv"
                                            -> {
                                                path
                                            }

                                            else -> R.drawable.img_file_unknown
                                        }
                                        // error picks ic_video_thumb when isVideoFile accepts the
                                        // name and ic_error otherwise, which covers the case where
                                        // the name string cannot be loaded.
                                        Glide.with(ivImage).load(resource)
                                            .transition(DrawableTransitionOptions.withCrossFade())
                                            .centerCrop()
                                            .placeholder(R.color.black_color)
                                            .error(if (isVideoFile(path)) R.drawable.ic_video_thumb else R.drawable.ic_error)
                                            .into(ivImage)
                                    }
                                }
                            }
                        }
                        // Listeners are rebuilt at every bind and capture this position, so after
                        // entries are inserted or removed the rows must be rebound or taps report
                        // old indexes; kind 0 marks a media row, and the other branches pass 1 to
                        // 4.
                        binding.clContainer.setOnClickListener(
                            CategoryClickListener(
                                this@MediaAdapter2,
                                position,
                                0
                            )
                        )
                        // Long-press kind codes run 0 to 3 across the branches;
                        // ItemLongClickListener does not read kind and calls onItemLongClick(true,
                        // position).
                        binding.clContainer.setOnLongClickListener(
                            ItemLongClickListener(
                                this@MediaAdapter2,
                                position,
                                0
                            )
                        )
                        // isSelected picks between the ic_select and ic_unselect images; outside
                        // selection mode the marker is removed from layout entirely.
                        if (selectionMode) {
                            show(binding.ivSelect)
                            if (data.isSelected) {
                                binding.ivSelect.setImageResource(R.drawable.ic_select)
                            } else {
                                binding.ivSelect.setImageResource(R.drawable.ic_unselect)
                            }
                        } else {
                            hide(binding.ivSelect)
                        }
                    }
                }
            }

            typeFolder -> {
                // Folder rows use the m1_2 binding, whose views are cast to the widget types this
                // branch sets.
                holder as ChipItemHolder
                if (dataList[position] is ModelMedia) {
                    (dataList[position] as? ModelMedia)?.let { data ->
                        val binding = holder.binding
                        (binding.j as AppCompatTextView).text = data.childFolderShowName
                        val ivSelect = binding.h as AppCompatImageView
                        val ivFolder = binding.g as AppCompatImageView
                        // In selection mode the select marker replaces the folder icon, so exactly
                        // one of the two is visible.
                        if (selectionMode) {
                            show(ivSelect)
                            if (data.isSelected) {
                                ivSelect.setImageResource(R.drawable.ic_select)
                            } else {
                                ivSelect.setImageResource(R.drawable.ic_unselect)
                            }
                            hide(ivFolder)
                        } else {
                            hide(ivSelect)
                            show(ivFolder)
                        }
                        // binding.i is hidden on every folder bind.
                        hide(binding.i as AppCompatTextView)
                        val cardView = binding.f as CardView
                        // Tapping the card reports kind 1 and tapping the folder icon reports kind
                        // 2; the icon is GONE in selection mode, so only kind 1 can arrive then.
                        cardView.setOnClickListener(
                            CategoryClickListener(
                                this@MediaAdapter2,
                                position,
                                1
                            )
                        )
                        ivFolder.setOnClickListener(
                            CategoryClickListener(
                                this@MediaAdapter2,
                                position,
                                2
                            )
                        )
                        cardView.setOnLongClickListener(
                            ItemLongClickListener(
                                this@MediaAdapter2,
                                position,
                                1
                            )
                        )
                        // binding.d is shown for the last row and hidden for the others only while
                        // selecting.
                        if (selectionMode) {
                            if (position == dataList.size - 1) {
                                show(binding.d as View)
                            } else {
                                hide(binding.d as View)
                            }

                        }
                    }
                }
            }

            typeNote -> {
                holder as ProgressRowHolder
                if (dataList[position] is ModelClass.ModelNote) {
                    (dataList[position] as? ModelClass.ModelNote)?.let { data ->
                        val binding = holder.binding as NoteItemBinding
                        binding.titleText.text = data.title
                        binding.dateText.text = data.date
                        binding.itemLayout.setOnClickListener(
                            CategoryClickListener(
                                this@MediaAdapter2,
                                position,
                                3
                            )
                        )


                        binding.itemLayout.setOnLongClickListener(
                            ItemLongClickListener(
                                this@MediaAdapter2,
                                position,
                                2
                            )
                        )
                        if (selectionMode) {
                            // detailIcon is INVISIBLE in both modes, so it keeps its space in the
                            // row; only selectIcon switches between a marker and invisible.
                            binding.detailIcon.visibility = View.INVISIBLE
                            show(binding.selectIcon)
                            if (data.isSelected) {
                                binding.selectIcon.setImageResource(R.drawable.ic_select)
                            } else {
                                binding.selectIcon.setImageResource(R.drawable.ic_unselect)
                            }
                        } else {
                            binding.detailIcon.visibility = View.INVISIBLE
                            binding.selectIcon.visibility = View.INVISIBLE
                        }
                        // The divider follows the same last-row rule as the media spacer, but only
                        // while selecting.
                        if (selectionMode) {
                            if (position == dataList.size - 1) {
                                show(binding.divider)
                            } else {
                                hide(binding.divider)
                            }

                        }
                    }
                }
            }

            typeContact -> {
                holder as SecondaryItemHolder
                if (dataList[position] is ModelClass.ModelContact) {
                    (dataList[position] as? ModelClass.ModelContact)?.let { data ->
                        val binding = holder.binding
                        // Contact rows show the name and number; the two side icons are hidden on
                        // every bind.
                        binding.firstText.text = data.name
                        binding.secondText.text = data.number
                        binding.container.setOnClickListener(
                            CategoryClickListener(
                                this@MediaAdapter2,
                                position,
                                4
                            )
                        )
                        binding.container.setOnLongClickListener(
                            ItemLongClickListener(
                                this@MediaAdapter2,
                                position,
                                3
                            )
                        )
                        if (selectionMode) {
                            show(binding.selectIcon)
                            if (data.isSelected) {
                                binding.selectIcon.setImageResource(R.drawable.ic_select)
                            } else {
                                binding.selectIcon.setImageResource(R.drawable.ic_unselect)
                            }
                        } else {
                            hide(binding.selectIcon)
                        }
                        hide(binding.firstIcon)
                        hide(binding.secondIcon)
                        // idView is shown only for the last row while selecting.
                        if (selectionMode) {
                            if (position == dataList.size - 1) {
                                show(binding.idView)
                            } else {
                                hide(binding.idView)
                            }
                        }
                    }

                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each branch builds a binding and a holder, then stores the binding on the holder so
        // onBindViewHolder can reach the views.
        return when (viewType) {
            typeMedia -> {
                // Bind item_recycler_media by hand, failing on the first missing view
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_recycler_media, parent, false)
                // missingId always holds the id being looked up, so when a lookup returns null the
                // exception names that first absent view, for example R.id.ivVideo if the video
                // overlay is absent.
                var missingId = R.id.clContainer
                val clContainer = findChildView(missingId, view) as ConstraintLayout?
                if (clContainer != null) {
                    missingId = R.id.idSpace
                    val idSpace = findChildView(missingId, view)
                    if (idSpace != null) {
                        missingId = R.id.idView
                        val idView = findChildView(missingId, view)
                        if (idView != null) {
                            missingId = R.id.ivImage
                            val ivImage = findChildView(missingId, view) as AppCompatImageView?
                            if (ivImage != null) {
                                missingId = R.id.ivSelect
                                val ivSelect = findChildView(missingId, view) as AppCompatImageView?
                                if (ivSelect != null) {
                                    missingId = R.id.ivVideo
                                    val ivVideo = findChildView(missingId, view) as AppCompatImageView?
                                    if (ivVideo != null) {
                                        missingId = R.id.tvDuration
                                        val tvDuration = findChildView(missingId, view) as AppCompatTextView?
                                        if (tvDuration != null) {
                                            missingId = R.id.tvSize
                                            val tvSize = findChildView(missingId, view) as AppCompatTextView?
                                            if (tvSize != null) {
                                                missingId = R.id.tvTitle
                                                val tvTitle = findChildView(missingId, view) as AppCompatTextView?
                                                if (tvTitle != null) {
                                                    // The inflated root must itself be a
                                                    // ConstraintLayout, or this cast throws
                                                    // ClassCastException.
                                                    val root = view as ConstraintLayout
                                                    val mediaBinding = MediaItemBinding(
                                                        root, clContainer, idSpace, idView, ivImage, ivSelect,
                                                        ivVideo, tvDuration, tvSize, tvTitle, 1
                                                    )
                                                    return DateItemHolder(root).apply { binding = mediaBinding }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the lookups returned null; getResourceName turns the
                // numeric id into its resource name for the message.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            typeNote -> {
                // The note, contact and folder layouts are inflated by their binding helpers
                // instead of by the view-by-view lookups above.
                NoteItemBinding.inflate(LayoutInflater.from(parent.context), parent).let {
                    ProgressRowHolder(it.rootLayout).apply { binding = it }
                }
            }

            typeContact -> {
                ListItemBinding.inflateContactItem(LayoutInflater.from(parent.context), parent)
                    .let {
                        SecondaryItemHolder(it.root).apply { binding = it }
                    }
            }

            typeFolder -> {
                // The folder binding's c view becomes the holder's root and must be a
                // ConstraintLayout.
                m1_2.a(LayoutInflater.from(parent.context), parent).let {
                    ChipItemHolder(it.c as ConstraintLayout).apply { binding = it }
                }
            }

            else -> {
                EmptyItemHolder(null!!)
            }
        }
    }
}
