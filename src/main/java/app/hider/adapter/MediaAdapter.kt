/*
 * Shows hidden media files, folders and native-ad slots in a RecyclerView, with one set of layouts
 * for each displayMode from 1 to 4. getItemViewType puts each entry of mediaList into one of three
 * types: 1 for a ModelMedia file, 2 for a ModelMedia folder, 0 for anything else.
 * onCreateViewHolder builds a holder for the mode and type, and onBindViewHolder switches on the
 * same mode and casts the holder to match. Folder rows are filled by bindFolderItem and ad slots
 * by bindNativeAd. Mode 2 reads the VIEW_STYLE preference both when it creates holders and when it
 * binds them, so the value must not change between the two. The callbacks receive clicks, and the
 * selectionMode flag is read on every bind.
 */
package app.hider.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.m1_2
import androidx.appcompat.widget.v_2
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.p_2
import androidx.recyclerview.widget.RecyclerView
import app.ad.AdHelper
import app.base2.BaseActivity
import app.binding.DocumentItemBinding
import app.binding.ListItemBinding
import app.binding.NativeAdShimmerBinding
import app.callback.ShimmerCallback
import adconfig.ResultUtils as CommonUtils
import app.dialog.PrefsUtils as ConfigUtils
import app.dialog.FileUtils.documentFolder
import app.dialog.FileUtils.photoFolder
import app.dialog.FileUtils.audioFolder
import app.dialog.formatDuration
import app.dialog.formatFileSize
import app.dialog.getMediaType
import app.dialog.getStringPref
import app.dialog.FileUtils.videoFolder
import app.helpers.AndroidUtils.Companion.setGone as gone
import app.helpers.AndroidUtils.Companion.setInvisible as invisible
import app.helpers.AndroidUtils.Companion.setVisible as view
import app.itembinding.VideoItemBinding
import views.ViewFinder
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelMedia
import com.google.android.material.imageview.ShapeableImageView
import java.io.File
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Adapter for hidden media and folders, laid out by displayMode (1 to 4). mediaList may mix
 * ModelMedia entries with other objects, which become ad slots. clickCallback gets (true on a long
 * press, adapter position); moreCallback gets the more button and the adapter position.
 */
@Suppress("DEPRECATION")
class MediaAdapter(
    val activity: BaseActivity<*>?,
    private val displayMode: Int,
    private val mediaList: ArrayList<Any>,
    val clickCallback: (Boolean, Int) -> Unit,
    val moreCallback: (View, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only while binding, so after changing it the caller has to rebind the rows before the
     * select and more icons change.
     */
    var selectionMode = false
    /**
     * View type codes. Together with the 0 that getItemViewType returns for entries that are not
     * ModelMedia, they select the holder class in onCreateViewHolder and the branch in
     * onBindViewHolder.
     */
    private val mediaViewType = 1
    private val folderViewType = 2

    /**
     * Gives a type from the entry at position. A ModelMedia with isDirectory 1 gives 2 (folder), a
     * ModelMedia with any other isDirectory value gives 1 (media), and any other object, such as
     * an ad placeholder, gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mediaList[position] is ModelMedia) {
            val mediaModel = mediaList[position] as ModelMedia
            if (mediaModel.isDirectory == 1) folderViewType else mediaViewType
        } else 0
    }

    /**
     * Counts every entry, ad slots included, so adapter positions index straight into mediaList.
     */
    override fun getItemCount(): Int {
        return mediaList.size
    }

    /**
     * Routes first on displayMode and then on the entry's type, casts the holder to the class that
     * onCreateViewHolder made for that pair, and fills it. For every row kind in every mode, an
     * extra view is shown only on the last position and hidden elsewhere; with 10 entries, only
     * position 9 shows it.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Returns without binding when position is past the end of mediaList, for example when the
        // list has shrunk before this bind ran.
        if (position >= mediaList.size) return
        // A displayMode outside 1 to 4 binds nothing. onCreateViewHolder cannot make a holder for
        // such a mode anyway.
        when (displayMode) {
            3 -> {
                // Mode 3 media rows use the holder from ListItemBinding.inflateAudioItem. The cast
                // to LabelItemHolder depends on onCreateViewHolder having made that class for type
                // 1 in this mode.
                if (getItemViewType(position) == mediaViewType) {
                    val media: ModelMedia? = (mediaList[position] as? ModelMedia)
                    if (media != null) {
                        val itemListBinding = (holder as LabelItemHolder).binding
                        // The view is set on every bind because a recycled holder may last have
                        // shown the final row.
                        if (position == mediaList.size - 1) {
                            view(itemListBinding.idView)
                        } else {
                            gone(itemListBinding.idView)
                        }
                        val ivImage = itemListBinding.firstIcon
                        // Every audio row shows the same img_music drawable as its icon, whatever
                        // the file contains. The error drawable is the same image.
                        Glide.with(ivImage).load(R.drawable.img_music)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .error(R.drawable.img_music)
                            .placeholder(R.color.black_color)
                            .into(ivImage)
                        itemListBinding.secondText.text = media.oldFileName
                        // media.duration goes straight to formatDuration, and the result becomes
                        // the first text line under the file name.
                        val duration = formatDuration(media.duration)
                        itemListBinding.firstText.text = duration

                        // In selection mode the more button becomes invisible, which keeps its
                        // space, and the select icon shows selected or unselected to match
                        // media.isSelected.
                        if (selectionMode) {
                            invisible(itemListBinding.secondIcon)
                            view(itemListBinding.selectIcon)
                            if (media.isSelected) {
                                itemListBinding.selectIcon.setImageResource(R.drawable.ic_select)
                            } else {
                                itemListBinding.selectIcon.setImageResource(R.drawable.ic_unselect)
                            }
                        } else {
                            // Outside selection mode both views are put back. A recycled holder
                            // may still show the selection state of the row it showed before.
                            if (itemListBinding.secondIcon.visibility != View.VISIBLE) {
                                view(itemListBinding.secondIcon)
                            }
                            if (itemListBinding.selectIcon.visibility == View.VISIBLE) {
                                invisible(itemListBinding.selectIcon)
                            }
                        }

                        // Plain and long clicks pass the position captured at bind time. The more
                        // button below reads absoluteAdapterPosition when it is tapped instead.
                        itemListBinding.container.setOnClickListener {
                            clickCallback.invoke(false, position)
                        }
                        itemListBinding.container.setOnLongClickListener {
                            clickCallback.invoke(true, position)
                            true
                        }
                        // The callback gets the button view so the caller can anchor something to
                        // it, plus the holder's current absolute position.
                        itemListBinding.secondIcon.setOnClickListener {
                            moreCallback.invoke(itemListBinding.secondIcon, holder.absoluteAdapterPosition)
                        }
                    }
                } else if (holder is SwitchItemHolder) {
                    val media: ModelMedia? = (mediaList[position] as? ModelMedia)
                    if (media != null) {
                        // bindFolderItem sets the name, count, selection state and listeners. Only
                        // the last-row view is handled here.
                        bindFolderItem(media, holder)
                        val folderItemBinding = holder.binding
                        if (position == mediaList.size - 1) {
                            view(folderItemBinding.d as View)
                        } else {
                            gone(folderItemBinding.d as View)
                        }
                    }
                } else if (holder is OptionItemHolder) {
                    // Entries of type 0 reach this point with the ad holder from
                    // onCreateViewHolder.
                    bindNativeAd(holder.binding, position)
                }
            }
            4 -> {
                // Mode 4 media rows use the document layout, and getMediaType on the original file
                // name decides what each row shows.
                if (getItemViewType(position) == mediaViewType) {
                    val media: ModelMedia? = (mediaList[position] as? ModelMedia)
                    if (media != null) {
                        val itemListBinding = (holder as ToggleItemHolder).binding
                        if (position == mediaList.size - 1) {
                            view(itemListBinding.idView)
                        } else {
                            gone(itemListBinding.idView)
                        }
                        val oldFileName = media.oldFileName
                        // With a null oldFileName the image, title and size are left as they were,
                        // but the listeners and selection state below are still set.
                        if (oldFileName != null) {
                            // Each of the four results shows or hides the size, duration, video
                            // badge and spacer views differently. Any other value, or null, leaves
                            // the row content untouched.
                            val fileType: Int? = getMediaType(oldFileName)
                            when (fileType) {
                                // Type 2 loads the stored file itself as a center-cropped image
                                // and shows its size but no duration.
                                2 -> {
                                    view(itemListBinding.tvSize)
                                    gone(itemListBinding.tvDuration)
                                    gone(itemListBinding.ivVideo)
                                    gone(itemListBinding.idSpace)
                                    val ivImage = itemListBinding.ivImage
                                    // The stored file path is newPath and newFileName joined by a
                                    // slash. For newPath "/a/.h" and newFileName "f1" Glide loads
                                    // "/a/.h/f1".
                                    Glide.with(ivImage).load("${media.newPath}/${media.newFileName}")
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .centerCrop()
                                        .placeholder(R.color.black_color)
                                        .error(R.drawable.ic_error)
                                        .into(ivImage)
                                    itemListBinding.tvTitle.text = media.oldFileName
                                    // File.length runs on the main thread in this branch and
                                    // returns 0 for a missing file, so formatFileSize gets 0 then.
                                    val size =
                                        formatFileSize(File("${media.newPath}/${media.newFileName}").length())
                                    itemListBinding.tvSize.text = size
                                }

                                // Type 1 shows the size, the duration, the video badge and the
                                // spacer.
                                1 -> {
                                    view(itemListBinding.tvSize)
                                    view(itemListBinding.tvDuration)
                                    view(itemListBinding.ivVideo)
                                    view(itemListBinding.idSpace)

                                    val file = "${media.newPath}/${media.newFileName}"

                                    val ivImage = itemListBinding.ivImage
                                    // frame(0) asks Glide for the frame at time 0 of the video
                                    // file as a thumbnail. ic_video_thumb is shown if that fails.
                                    Glide.with(ivImage).load(file).frame(0)
                                        .error(R.drawable.ic_video_thumb)
                                        .placeholder(R.color.black_color)
                                        .centerCrop()
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .into(ivImage)
                                    itemListBinding.tvTitle.text = media.oldFileName
                                    val size =
                                        formatFileSize(File("${media.newPath}/${media.newFileName}").length())
                                    itemListBinding.tvSize.text = size
                                    val duration = formatDuration(media.duration!!)
                                    itemListBinding.tvDuration.text = duration
                                }

                                // Type 3 uses the shared music drawable and shows only the size.
                                3 -> {
                                    view(itemListBinding.tvSize)
                                    gone(itemListBinding.tvDuration)
                                    gone(itemListBinding.ivVideo)
                                    gone(itemListBinding.idSpace)

                                    val ivImage = itemListBinding.ivImage
                                    Glide.with(ivImage).load(R.drawable.img_music)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .error(R.drawable.img_music)
                                        .placeholder(R.color.black_color)
                                        .into(ivImage)
                                    itemListBinding.tvTitle.text = media.oldFileName
                                    val length =
                                        File("${media.newPath}/${media.newFileName}").length()
                                    val size = formatFileSize(length)
                                    itemListBinding.tvSize.text = size
                                }

                                // Type 4 hides every detail view and shows only an icon chosen by
                                // file extension, plus the title.
                                4 -> {
                                    gone(itemListBinding.tvSize)
                                    gone(itemListBinding.tvDuration)
                                    gone(itemListBinding.ivVideo)
                                    gone(itemListBinding.idSpace)

                                    // Uses the text after the last dot, or "" when there is none.
                                    // "a.tar.gz" gives "gz" and "notes" gives "", and both fall to
                                    // img_file_unknown. The match is case-sensitive, so "PDF" also
                                    // falls to the default.
                                    val icon: Int = when (oldFileName.substringAfterLast('.', "")) {
                                        "apk" -> R.drawable.ic_apk
                                        "css" -> R.drawable.ic_css
                                        "pdf" -> R.drawable.img_file_pdf
                                        "ppt" -> R.drawable.img_file_ppt
                                        "rar" -> R.drawable.ic_rar
                                        "txt" -> R.drawable.img_file_unknown
                                        "xls" -> R.drawable.img_file_xls
                                        "xml" -> R.drawable.ic_xml
                                        "zip" -> R.drawable.ic_zip
                                        "docx" -> R.drawable.img_file_unknown
                                        "html" -> R.drawable.ic_html
                                        "pptx" -> R.drawable.img_file_ppt
                                        "xlsx" -> R.drawable.img_file_xls
                                        else -> R.drawable.img_file_unknown
                                    }

                                    val ivImage = itemListBinding.ivImage
                                    // Icons are local drawables, so no placeholder, error image or
                                    // transition is set.
                                    Glide.with(ivImage).load(icon)
                                        .into(ivImage)
                                    itemListBinding.tvTitle.text = media.oldFileName
                                }
                            }
                        }
                        // Listeners are set on every bind, replacing the ones a recycled holder
                        // had.
                        itemListBinding.container.setOnClickListener {
                            clickCallback.invoke(false, position)
                        }
                        itemListBinding.ivMore.setOnClickListener {
                            moreCallback.invoke(itemListBinding.ivMore, holder.absoluteAdapterPosition)
                        }

                        // This is the same selection toggle as in the other modes, using this
                        // layout's ivMore and ivSelect.
                        if (selectionMode) {
                            invisible(itemListBinding.ivMore)
                            view(itemListBinding.ivSelect)
                            if (media.isSelected) {
                                itemListBinding.ivSelect.setImageResource(R.drawable.ic_select)
                            } else {
                                itemListBinding.ivSelect.setImageResource(R.drawable.ic_unselect)
                            }
                        } else {
                            if (itemListBinding.ivMore.visibility != View.VISIBLE) {
                                view(itemListBinding.ivMore)
                            }
                            if (itemListBinding.ivSelect.visibility == View.VISIBLE) {
                                invisible(itemListBinding.ivSelect)
                            }
                        }
                        // The long click is set after the selection block. The order has no
                        // effect, because both only touch their own views.
                        itemListBinding.container.setOnLongClickListener {
                            clickCallback.invoke(true, position)
                            true
                        }
                    }
                } else if (holder is SwitchItemHolder) {
                    // Folder rows in mode 4 are bound the same way as in modes 1 and 3.
                    val media: ModelMedia? = (mediaList[position] as? ModelMedia)
                    if (media != null) {
                        bindFolderItem(media, holder)
                        val binding = holder.binding
                        if (position == mediaList.size - 1) {
                            view(binding.d as View)
                        } else {
                            gone(binding.d as View)
                        }
                    }
                } else if (holder is OptionItemHolder) {
                    // Ad slot in document mode.
                    bindNativeAd(holder.binding, position)
                }
            }
            // Mode 2 has two layouts, and the VIEW_STYLE preference picks between them each time a
            // row is bound.
            2 -> {
                // Defaults to "Grid" when the preference is unset. onCreateViewHolder reads the
                // same key, so both sides pick the same holder classes as long as the value is
                // unchanged.
                val style = getStringPref("VIEW_STYLE", "Grid")
                if (style == "List") {
                    // List style media rows use the holder built from item_list_image.
                    if (getItemViewType(position) == mediaViewType) {
                        val media: ModelMedia? = (mediaList[position] as? ModelMedia)
                        if (media != null) {
                            val binding = (holder as RowItemHolder).binding
                            if (position == mediaList.size - 1) {
                                view(binding.idView)
                            } else {
                                gone(binding.idView)
                            }
                            val ivImage = binding.firstIcon
                            // Loads the stored file as a center-cropped image, with ic_error shown
                            // if decoding fails.
                            Glide.with(ivImage).load("${media.newPath}/${media.newFileName}")
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .centerCrop()
                                .placeholder(R.color.black_color)
                                .error(R.drawable.ic_error)
                                .into(ivImage)
                            binding.secondText.text = media.oldFileName

                            // File size is read off the main thread
                            CoroutineScope(Dispatchers.IO).launch {
                                val file = File("${media.newPath}/${media.newFileName}")
                                val fileSize = formatFileSize(file.length())
                                // The text is set back on the main thread because views may only
                                // be changed there.
                                withContext(Dispatchers.Main) {
                                    binding.firstText.text = fileSize
                                }
                            }

                            // Clicks send the position captured at bind time. The more button
                            // below sends the holder's absolute position at tap time.
                            binding.container.setOnClickListener {
                                clickCallback.invoke(false, position)
                            }
                            binding.container.setOnLongClickListener {
                                clickCallback.invoke(true, position)
                                true
                            }
                            binding.secondIcon.setOnClickListener {
                                moreCallback.invoke(binding.secondIcon, holder.absoluteAdapterPosition)
                            }

                            // This is the same selection toggle as in the other list rows.
                            if (selectionMode) {
                                invisible(binding.secondIcon)
                                view(binding.selectIcon)
                                if (media.isSelected) {
                                    binding.selectIcon.setImageResource(R.drawable.ic_select)
                                } else {
                                    binding.selectIcon.setImageResource(R.drawable.ic_unselect)
                                }
                            } else {
                                if (binding.secondIcon.visibility != View.VISIBLE) {
                                    view(binding.secondIcon)
                                }
                                if (binding.selectIcon.visibility == View.VISIBLE) {
                                    invisible(binding.selectIcon)
                                }
                            }
                        }
                    } else if (holder is SwitchItemHolder && mediaList[position] is ModelMedia) {
                        // The extra ModelMedia test in the branch above means only real entries
                        // reach here, so media is never null in practice.
                        val media: ModelMedia? = (mediaList[position] as? ModelMedia)
                        if (media != null) {
                            bindFolderItem(media, holder)
                        }
                        // The last-row view is set after the folder content.
                        val binding = holder.binding
                        if (position == mediaList.size - 1) {
                            view(binding.d as View)
                        } else {
                            gone(binding.d as View)
                        }
                    } else if (holder is OptionItemHolder) {
                        // Ad slot in list style.
                        bindNativeAd(holder.binding, position)
                    }
                } else if (getStringPref("VIEW_STYLE", "Grid") == "Grid") {
                    // Uses the holder's absolute position for the bounds check and the type
                    // lookup, and the bind position for reading the entry.
                    if (holder.absoluteAdapterPosition < mediaList.size) {
                        if (getItemViewType(holder.absoluteAdapterPosition) == mediaViewType) {
                            val media: ModelMedia? = (mediaList[position] as? ModelMedia)
                            if (media != null) {
                                // Grid media holders come from v_2.q in onCreateViewHolder. The
                                // image view is taken from binding.h with a cast.
                                val binding = (holder as BannerItemHolder).binding

                                val ivImage = binding.h as ShapeableImageView
                                Glide.with(ivImage).load("${media.newPath}/${media.newFileName}")
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .centerCrop()
                                    .placeholder(R.color.black_color)
                                    .error(R.drawable.ic_error)
                                    .into(ivImage)
                                val divider = binding.g as View
                                if (position == mediaList.size - 1) {
                                    view(divider)
                                } else {
                                    gone(divider)
                                }
                                val ivSelect = binding.i as AppCompatImageView
                                val container = binding.f as ConstraintLayout
                                // In selection mode a selected tile gets 20 px of padding on every
                                // side of the container, and an unselected one gets none.
                                // setPadding counts in pixels, not dp.
                                if (selectionMode) {
                                    view(ivSelect)
                                    if (media.isSelected) {
                                        ivSelect.setImageResource(R.drawable.ic_select_new)
                                        container.setPadding(20, 20, 20, 20)
                                    } else {
                                        ivSelect.setImageResource(R.drawable.ic_unselect_new)
                                        container.setPadding(0, 0, 0, 0)
                                    }
                                } else {
                                    if (ivSelect.visibility == View.VISIBLE) {
                                        invisible(ivSelect)
                                    }
                                    // Padding is cleared outside selection mode too, so a recycled
                                    // tile that was selected does not stay inset.
                                    container.setPadding(0, 0, 0, 0)
                                }

                                // Plain and long clicks on the tile report the position captured
                                // at bind time.
                                val clContainer = binding.d as ConstraintLayout
                                clContainer.setOnClickListener {
                                    clickCallback.invoke(false, position)
                                }
                                clContainer.setOnLongClickListener {
                                    clickCallback.invoke(true, position)
                                    true
                                }
                            }
                        } else if (holder is CardItemHolder && mediaList[position] is ModelMedia) {
                            // Grid folder tiles use the v_2 binding made from item_folder_grid in
                            // onCreateViewHolder.
                            val media: ModelMedia? = (mediaList[position] as? ModelMedia)
                            if (media != null) {
                                val binding = holder.binding
                                (binding.i as AppCompatTextView).text = media.childFolderShowName
                                // Without photoFolder, the count label is left as it was.
                                val folder = photoFolder
                                if (folder != null) {
                                    // Counts the encrypted child folder when it exists, otherwise
                                    // the whole photoFolder folder. For photoFolder "/a/cache" and
                                    // childFolderEncryptName "x", the candidate is "/a/cache/x".
                                    // "/" and File.separator give the same path on Android.
                                    val letterFile = File(folder.absolutePath + "/" + media.childFolderEncryptName)
                                    val lettersFile = if (letterFile.exists()) {
                                        File(folder.absolutePath + File.separator + media.childFolderEncryptName)
                                    } else {
                                        File(folder.absolutePath)
                                    }
                                    val tvItemCount = binding.h as AppCompatTextView
                                    // Folder contents are counted off the main thread
                                    CoroutineScope(Dispatchers.IO).launch {
                                        // listFiles returns null when the path is not a readable
                                        // directory, and that counts as 0. A folder holding three
                                        // files gives 3.
                                        val count = lettersFile.listFiles()?.size ?: 0
                                        withContext(Dispatchers.Main) {
                                            // When activity is null getString is skipped, so the
                                            // label becomes null, which a TextView shows as empty.
                                            tvItemCount.text = activity?.getString(R.string._files, count)
                                        }
                                    }
                                }
                                // The tile reports the position captured at bind time for both
                                // click kinds.
                                val clContainer = binding.d as ConstraintLayout
                                clContainer.setOnClickListener {
                                    clickCallback.invoke(false, position)
                                }
                                clContainer.setOnLongClickListener {
                                    clickCallback.invoke(true, position)
                                    true
                                }

                                // The last tile shows the extra view. All others hide it.
                                val divider = binding.f as View
                                if (position == mediaList.size - 1) {
                                    view(divider)
                                } else {
                                    gone(divider)
                                }

                                // The select icon follows media.isSelected in selection mode.
                                // Unlike media tiles, folder tiles get no padding change.
                                val ivSelect = binding.g as AppCompatImageView
                                if (selectionMode) {
                                    view(ivSelect)
                                    if (media.isSelected) {
                                        ivSelect.setImageResource(R.drawable.ic_select_new)
                                    } else {
                                        ivSelect.setImageResource(R.drawable.ic_unselect_new)
                                    }
                                } else {
                                    if (ivSelect.visibility == View.VISIBLE) {
                                        invisible(ivSelect)
                                    }
                                }
                            }
                        } else if (holder is OptionItemHolder) {
                            // Ad slot in grid style.
                            bindNativeAd(holder.binding, position)
                        }
                    }
                }
            }
            // Mode 1 media rows use the item_video layout with a thumbnail, date, duration and
            // size.
            1 -> {
                if (getItemViewType(position) == mediaViewType) {
                    val media: ModelMedia? = (mediaList[position] as? ModelMedia)
                    if (media != null) {
                        // This cast matches the FolderItemHolderHeaderPlaceholder that
                        // onCreateViewHolder builds for type 1 in mode 1.
                        val binding = (holder as FolderItemHolderHeaderPlaceholder).binding
                        if (position == mediaList.size - 1) {
                            view(binding.idView as View)
                        } else {
                            gone(binding.idView as View)
                        }
                        val ivThumb = binding.ivThumb as AppCompatImageView
                        // The frame at time 0 is used as the thumbnail. ic_video_thumb is shown if
                        // Glide cannot get one.
                        Glide.with(ivThumb).load("${media.newPath}/${media.newFileName}").frame(0)
                            .error(R.drawable.ic_video_thumb)
                            .placeholder(R.color.black_color)
                            .centerCrop()
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(ivThumb)
                        (binding.tvTitle as AppCompatTextView).text = media.oldFileName
                        // The date comes from the last-modified time of the file at oldPath, the
                        // path before hiding, not from the stored copy. It is null only when
                        // oldPath is null.
                        val date = if (media.oldPath != null) {
                            File(media.oldPath!!).lastModified()
                        } else {
                            null
                        }
                        val tvDate = binding.tvDate as AppCompatTextView
                        if (date != null) {
                            // The pattern gives a two-digit day, a short month name and a
                            // four-digit year, in the default locale.
                            val format = SimpleDateFormat("dd MMM, yyyy")
                            val resultDate: String = format.format(date)
                            tvDate.text = resultDate
                        } else {
                            // With no oldPath the date view is made invisible. Nothing makes it
                            // visible again in this method.
                            invisible(tvDate)
                        }
                        // Duration and size come from media.duration and from the stored file's
                        // length, which is read on the main thread.
                        val duration = formatDuration(media.duration)
                        (binding.tvDuration as AppCompatTextView).text = duration
                        val size =
                            formatFileSize(File("${media.newPath}/${media.newFileName}").length())
                        (binding.tvSize as AppCompatTextView).text = size
                        (binding.clContainer as CardView).setOnClickListener {
                            clickCallback.invoke(false, position)
                        }
                        (binding.clContainer as CardView).setOnLongClickListener {
                            clickCallback.invoke(true, position)
                            true
                        }

                        // The views from the binding are cast here to the widget types that
                        // onCreateViewHolder checked.
                        val ivMore = binding.ivMore as AppCompatImageView
                        val ivSelect = binding.ivSelect as AppCompatImageView
                        if (selectionMode) {
                            invisible(ivMore)
                            view(ivSelect)

                            if (media.isSelected) {
                                ivSelect.setImageResource(R.drawable.ic_select)
                            } else {
                                ivSelect.setImageResource(R.drawable.ic_unselect)
                            }
                        } else {
                            if (ivMore.visibility != View.VISIBLE) {
                                view(ivMore)
                            }
                            if (ivSelect.visibility == View.VISIBLE) {
                                invisible(ivSelect)
                            }
                        }

                        // The more button reports the holder's absolute position when tapped.
                        ivMore.setOnClickListener {
                            moreCallback.invoke(ivMore, holder.absoluteAdapterPosition)
                        }
                    }
                } else if (holder is SwitchItemHolder) {
                    // Folder rows in video mode.
                    val media: ModelMedia? = (mediaList[position] as? ModelMedia)
                    if (media != null) {
                        bindFolderItem(media, holder)
                        val binding = holder.binding
                        if (position == mediaList.size - 1) {
                            view(binding.d as View)
                        } else {
                            gone(binding.d as View)
                        }
                    }
                } else if (holder is OptionItemHolder) {
                    // Ad slot in video mode.
                    bindNativeAd(holder.binding, position)
                }
            }
        }
    }

    /**
     * Picks a layout from displayMode and viewType, then wraps it in the holder class that
     * onBindViewHolder casts to for that pair. Type 1 and type 2 each have their own layout, and
     * any other type, meaning an ad slot, gets the NativeAdShimmerBinding holder in every mode.
     * Each holder's binding field is set right after construction, before the holder is returned
     * and bound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (displayMode) {
            1 -> {
                // Views are looked up one by one. Each lookup is nested in the previous one's null
                // check, so the first missing ID ends the chain.
                if (viewType == mediaViewType) {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video, parent, false)
                    // missingId always holds the last ID looked up. When the chain stops early,
                    // the exception names that view's resource, for example ivMore's name if
                    // ivMore is the one missing.
                    var missingId = R.id.clContainer
                    val clContainer = ViewFinder.find(missingId, view) as CardView?
                    if (clContainer != null) {
                        missingId = R.id.cv_mainView
                        // cv_mainView and, further on, ivPlay must exist, but neither is kept in
                        // the binding.
                        if ((ViewFinder.find(missingId, view) as CardView?) != null) {
                            missingId = R.id.idView
                            val idView = ViewFinder.find(missingId, view)
                            if (idView != null) {
                                missingId = R.id.ivMore
                                val ivMore = ViewFinder.find(missingId, view) as AppCompatImageView?
                                if (ivMore != null) {
                                    missingId = R.id.ivPlay
                                    if ((ViewFinder.find(missingId, view) as AppCompatImageView?) != null) {
                                        missingId = R.id.ivSelect
                                        val ivSelect = ViewFinder.find(missingId, view) as AppCompatImageView?
                                        if (ivSelect != null) {
                                            missingId = R.id.ivThumb
                                            val ivThumb = ViewFinder.find(missingId, view) as AppCompatImageView?
                                            if (ivThumb != null) {
                                                missingId = R.id.tvDate
                                                val tvDate = ViewFinder.find(missingId, view) as AppCompatTextView?
                                                if (tvDate != null) {
                                                    missingId = R.id.tvDuration
                                                    val tvDuration =
                                                        ViewFinder.find(missingId, view) as AppCompatTextView?
                                                    if (tvDuration != null) {
                                                        missingId = R.id.tvSize
                                                        val tvSize =
                                                            ViewFinder.find(missingId, view) as AppCompatTextView?
                                                        if (tvSize != null) {
                                                            missingId = R.id.tvTitle
                                                            val tvTitle =
                                                                ViewFinder.find(missingId, view) as AppCompatTextView?
                                                            if (tvTitle != null) {
                                                                // The root is cast to ConstraintLayout, so
                                                                // item_video must have one as its top element.
                                                                val root = view as ConstraintLayout
                                                                val binding = VideoItemBinding(
                                                                    root, clContainer, idView, ivMore, ivSelect,
                                                                    ivThumb, tvDate, tvDuration, tvSize, tvTitle, 2
                                                                )
                                                                val holder = FolderItemHolderHeaderPlaceholder(root)
                                                                // binding is set before the holder is returned,
                                                                // because onBindViewHolder reads it straight away.
                                                                holder.binding = binding
                                                                return holder
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Thrown only when a lookup above returned null.
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
                }
                // The folder layout is the same m1_2 binding in modes 1, 2 (list style), 3 and 4.
                // Its root is cast to ConstraintLayout for the holder.
                if (viewType == folderViewType) {
                    val binding = m1_2.a(LayoutInflater.from(parent.context), parent)
                    val holder = SwitchItemHolder(binding.c as ConstraintLayout)
                    holder.binding = binding
                    return holder
                }
                // Every type other than 1 and 2 falls through to the ad holder.
                val binding = NativeAdShimmerBinding.inflate(LayoutInflater.from(parent.context), parent)
                val holder = OptionItemHolder(binding.root)
                holder.binding = binding
                return holder
            }
            2 -> {
                // This must give the same answer as the VIEW_STYLE check in onBindViewHolder, or
                // the casts there would meet the wrong holder class.
                if (getStringPref("VIEW_STYLE", "Grid") == "List") {
                    if (viewType == mediaViewType) {
                        val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_list_image, parent, false)
                        var missingId = R.id.clContainer
                        val clContainer = ViewFinder.find(missingId, view) as ConstraintLayout?
                        if (clContainer != null) {
                            missingId = R.id.idView
                            val idView = ViewFinder.find(missingId, view)
                            if (idView != null) {
                                missingId = R.id.ivImage
                                val ivImage = ViewFinder.find(missingId, view) as AppCompatImageView?
                                if (ivImage != null) {
                                    missingId = R.id.ivMore
                                    val ivMore = ViewFinder.find(missingId, view) as AppCompatImageView?
                                    if (ivMore != null) {
                                        missingId = R.id.ivSelect
                                        val ivSelect = ViewFinder.find(missingId, view) as AppCompatImageView?
                                        if (ivSelect != null) {
                                            missingId = R.id.tvSize
                                            val tvSize = ViewFinder.find(missingId, view) as AppCompatTextView?
                                            if (tvSize != null) {
                                                missingId = R.id.tvTitle
                                                val tvTitle = ViewFinder.find(missingId, view) as AppCompatTextView?
                                                if (tvTitle != null) {
                                                    val root = view as ConstraintLayout
                                                    val binding = ListItemBinding(
                                                        root, clContainer, idView, ivImage, ivMore, ivSelect,
                                                        tvSize, tvTitle, 3
                                                    )
                                                    val holder = RowItemHolder(root)
                                                    holder.binding = binding
                                                    return holder
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Thrown with the name of the first missing list-item view.
                        throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(missingId)
                        )
                    }
                    // List style folders share the folder layout used by the other modes.
                    if (viewType == folderViewType) {
                        val binding = m1_2.a(LayoutInflater.from(parent.context), parent)
                        val holder = SwitchItemHolder(binding.c as ConstraintLayout)
                        holder.binding = binding
                        return holder
                    }
                    // Ad holder for list style.
                    val binding = NativeAdShimmerBinding.inflate(LayoutInflater.from(parent.context), parent)
                    val holder = OptionItemHolder(binding.root)
                    holder.binding = binding
                    return holder
                }
                // Grid style media tiles are built by v_2.q, and the root is cast to
                // ConstraintLayout.
                if (viewType == mediaViewType) {
                    val binding = v_2.q(LayoutInflater.from(parent.context), parent)
                    val holder = BannerItemHolder(binding.c as ConstraintLayout)
                    holder.binding = binding
                    return holder
                }
                // Grid style folders use item_folder_grid, with the same missing-view check as the
                // other inflated layouts.
                if (viewType == folderViewType) {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_folder_grid, parent, false)
                    var missingId = R.id.clContainer
                    val clContainer = ViewFinder.find(missingId, view) as ConstraintLayout?
                    if (clContainer != null) {
                        missingId = R.id.clView
                        // clView and ivImage must exist but are not stored in the binding.
                        if ((ViewFinder.find(missingId, view) as CardView?) != null) {
                            missingId = R.id.idView
                            val idView = ViewFinder.find(missingId, view)
                            if (idView != null) {
                                missingId = R.id.ivImage
                                if ((ViewFinder.find(missingId, view) as AppCompatImageView?) != null) {
                                    missingId = R.id.ivSelect
                                    val ivSelect = ViewFinder.find(missingId, view) as AppCompatImageView?
                                    if (ivSelect != null) {
                                        missingId = R.id.tvItemCount
                                        val tvItemCount = ViewFinder.find(missingId, view) as AppCompatTextView?
                                        if (tvItemCount != null) {
                                            missingId = R.id.tvTitle
                                            val tvTitle = ViewFinder.find(missingId, view) as AppCompatTextView?
                                            if (tvTitle != null) {
                                                val root = view as ConstraintLayout
                                                val binding = v_2(
                                                    root, clContainer, idView, ivSelect, tvItemCount, tvTitle, 4
                                                )
                                                val holder = CardItemHolder(root)
                                                holder.binding = binding
                                                return holder
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Thrown with the name of the first missing grid-folder view.
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
                }
                // Ad holder for grid style.
                val binding = NativeAdShimmerBinding.inflate(LayoutInflater.from(parent.context), parent)
                val holder = OptionItemHolder(binding.root)
                holder.binding = binding
                return holder
            }
            // Audio mode uses the audio item layout for media and the shared folder layout for
            // folders.
            3 -> {
                if (viewType == mediaViewType) {
                    val binding = ListItemBinding.inflateAudioItem(LayoutInflater.from(parent.context), parent)
                    val holder = LabelItemHolder(binding.root)
                    holder.binding = binding
                    return holder
                }
                if (viewType == folderViewType) {
                    val binding = m1_2.a(LayoutInflater.from(parent.context), parent)
                    val holder = SwitchItemHolder(binding.c as ConstraintLayout)
                    holder.binding = binding
                    return holder
                }
                val binding = NativeAdShimmerBinding.inflate(LayoutInflater.from(parent.context), parent)
                val holder = OptionItemHolder(binding.root)
                holder.binding = binding
                return holder
            }
            // Document mode uses the document item layout for media.
            4 -> {
                if (viewType == mediaViewType) {
                    val binding = DocumentItemBinding.inflateDocumentItem(LayoutInflater.from(parent.context), parent)
                    val holder = ToggleItemHolder(binding.root)
                    holder.binding = binding
                    return holder
                }
                if (viewType == folderViewType) {
                    val binding = m1_2.a(LayoutInflater.from(parent.context), parent)
                    val holder = SwitchItemHolder(binding.c as ConstraintLayout)
                    holder.binding = binding
                    return holder
                }
                val binding = NativeAdShimmerBinding.inflate(LayoutInflater.from(parent.context), parent)
                val holder = OptionItemHolder(binding.root)
                holder.binding = binding
                return holder
            }
            else -> {
                // No holder exists for an unknown display mode
                val holder: RecyclerView.ViewHolder? = null
                return holder!!
            }
        }
    }

    /**
     * Fills an ad slot or hides it. The checks run in a fixed order: activity present, user not
     * premium, d_2.M(activity), the Native_Media_Recycle flag, and then the custom-ad mode. The
     * first failed check sends its own reason text to hideNativeAd together with the shimmer.
     */
    private fun bindNativeAd(binding: NativeAdShimmerBinding, position: Int) {
        val container = binding.linearAd
        val layout = R.layout.top_on_50dp
        // Read once per bind from CommonUtils.isAdEnabled under the key "Native_Media_Recycle".
        val showAd = CommonUtils.isAdEnabled("Native_Media_Recycle")
        val shimmer = binding.shimmerFrameLayout
        if (activity != null) {
            if (!app.dialog.ResultUtils.isPremiumUser()) {
                if (d_2.M(activity)) {
                    if (showAd) {
                        // When custom mode is off, the native ad is loaded into the list container
                        // through AdHelper.
                        if (!CommonUtils.isCustomAdMode()) {
                            val adPlacement = CommonUtils.nativeAdPlacement
                            val adUnitId = CommonUtils.nativeAdUnitId
                            val adTag = CommonUtils.nativeAdTag
                            // The callback gets the shimmer, the activity, the layout ID and the
                            // container in its fields c, d, b and f before it is handed to
                            // AdHelper.
                            val callback = p_2()
                            callback.c = shimmer
                            callback.d = activity
                            callback.b = layout
                            callback.f = container
                            // mediaList and position are passed along with the container, shimmer,
                            // placement, unit ID, tag and layout.
                            AdHelper.loadNativeInList(
                                activity, container, shimmer, adPlacement, adUnitId, adTag,
                                layout, mediaList, position, callback
                            )
                        } else if (ConfigUtils.getBoolean("show_custom_native_ad", false)) {
                            // In custom mode, the ad is shown through d_2.o0 only when the
                            // show_custom_native_ad flag is true.
                            d_2.o0(activity, layout, container, ShimmerCallback(shimmer, 16))
                        } else {
                            // In custom mode with the flag false, the shimmer is handed to
                            // hideNativeAd with that reason.
                            CommonUtils.hideNativeAd(
                                null, shimmer, "CustomNativeAd(Recyclerview)",
                                "NativeAd(Custom) not show. ShowCustomNativeAd flag is false"
                            )
                        }
                    } else {
                        // Reached when Native_Media_Recycle is disabled.
                        CommonUtils.hideNativeAd(
                            null, shimmer, "CustomNativeAd(Recyclerview)",
                            "NativeAd(RecyclerView) not requested. AdPlacement name is null/empty or ShowAd flag is false"
                        )
                    }
                } else {
                    // Reached when d_2.M(activity) returns false. The reason text names a missing
                    // internet connection.
                    CommonUtils.hideNativeAd(
                        null, shimmer, "CustomNativeAd(Recyclerview)",
                        "NativeAd(RecyclerView) not requested. No internet connection"
                    )
                }
            } else {
                // Premium users get no ad request.
                CommonUtils.hideNativeAd(
                    null, shimmer, "CustomNativeAd(Recyclerview)",
                    "NativeAd(RecyclerView) not requested. Premium User"
                )
            }
        } else {
            // Without an activity, nothing can be loaded into the slot.
            CommonUtils.hideNativeAd(
                null, shimmer, "CustomNativeAd(Recyclerview)",
                "NativeAd(RecyclerView) not requested. Activity is null"
            )
        }
    }

    /**
     * Fills a folder row shared by every display mode: the shown name, the selection icons, a file
     * count for the encrypted folder, and listeners. A null media does nothing.
     */
    private fun bindFolderItem(media: ModelMedia?, holder: SwitchItemHolder) {
        // Every step is inside let, so a null entry leaves the holder as it was.
        media?.let {
            val folderItemBinding = holder.binding
            (folderItemBinding.j as AppCompatTextView).text = it.childFolderShowName
            val ivMore = folderItemBinding.g as AppCompatImageView
            val ivSelect = folderItemBinding.h as AppCompatImageView
            // In selection mode the more icon is made invisible and the select icon shows
            // isSelected. Outside it, the more icon comes back and the select icon is hidden.
            if (selectionMode) {
                invisible(ivMore)
                view(ivSelect)

                if (it.isSelected) {
                    ivSelect.setImageResource(R.drawable.ic_select)
                } else {
                    ivSelect.setImageResource(R.drawable.ic_unselect)
                }
            } else {
                if (ivMore.visibility != View.VISIBLE) {
                    view(ivMore)
                }
                if (ivSelect.visibility == View.VISIBLE) {
                    invisible(ivSelect)
                }
            }
            // The base folder depends on displayMode: 1 uses videoFolder, 2 photoFolder, 3 audioFolder
            // and 4 documentFolder. A null base interpolates as the text "null". The count is only
            // written when listFiles returns a non-null array.
            val file = when (displayMode) {
                // For videoFolder "/v" and childFolderEncryptName "k", mode 1 counts "/v/k".
                1 -> File(
                    "${videoFolder?.absolutePath}/${it.childFolderEncryptName}"
                )
                2 -> File(
                    "${photoFolder?.absolutePath}/${it.childFolderEncryptName}"
                )
                3 -> File(
                    "${audioFolder?.absolutePath}/${it.childFolderEncryptName}"
                )
                4 -> File(
                    "${documentFolder?.absolutePath}/${it.childFolderEncryptName}"
                )
                else -> null
            }
            // The file is null only for a mode outside 1 to 4, and then no count is written.
            file?.let { folder ->
                val files = folder.listFiles()
                // With a null listing, any count the recycled holder showed before stays in place.
                if (files != null) {
                    // If activity is null, the !! throws inside this try, the exception is
                    // printed, and the count text is left unchanged.
                    try {
                        (folderItemBinding.i as AppCompatTextView).text =
                            activity!!.getString(R.string._files, files.size)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // The more button and both card clicks read absoluteAdapterPosition when tapped, not a
            // position captured at bind time.
            ivMore.setOnClickListener { _ ->
                moreCallback.invoke(ivMore, holder.absoluteAdapterPosition)
            }
            // A plain tap reports false and a long press reports true. The long press returns true
            // so that it is consumed.
            val card = folderItemBinding.f as CardView
            card.setOnClickListener { _ ->
                clickCallback.invoke(false, holder.absoluteAdapterPosition)
            }
            card.setOnLongClickListener { _ ->
                clickCallback.invoke(true, holder.absoluteAdapterPosition)
                true
            }
        }
    }
}
